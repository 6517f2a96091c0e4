package app.render;

import static org.junit.jupiter.api.Assertions.*;

import app.event.ViewEvent;
import app.graph.Edge;
import app.graph.Node;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import javax.swing.AbstractAction;
import javax.swing.JTextArea;
import org.junit.jupiter.api.Test;

class ViewTest {
  static class CountingView extends GraphView {
    int updates;
    CountingView(Disposable g) { super(g); }
    public void updateView() { updates++; }
  }

  @Test
  void zoomPanSliderAndKeyControls() {
    GraphView view = new GraphView(new Disposable());
    ZoomController zc = new ZoomController(view);
    zc.zoomIn.actionPerformed(null);
    assertEquals(1.25, view.getZoom(), 1e-9);
    assertEquals(9, zc.slider.getValue());
    zc.maxZoom = 1.3;
    zc.zoomIn.actionPerformed(null);
    assertEquals(1.3, view.getZoom(), 1e-9);
    zc.zoomOut.actionPerformed(null);
    assertEquals(1.04, view.getZoom(), 1e-9);
    assertThrows(IllegalArgumentException.class, () -> new ZoomAction(zc, 0, null));

    view.setZoom(2);
    zc.right.actionPerformed(null);
    zc.up.actionPerformed(null);
    assertEquals(10, view.getCenter().getX(), 1e-9);
    assertEquals(-10, view.getCenter().getY(), 1e-9);
    assertEquals(8, ((NavigationAction) zc.left).getDirection());
    assertEquals("Navigate Down", zc.down.getValue(javax.swing.Action.SHORT_DESCRIPTION));

    zc.slider.setValue(100);
    assertEquals(10, view.getZoom(), 1e-9);
    assertEquals(100, zc.slider.getValue());
    view.setZoom(0.5);
    assertEquals(-30, zc.slider.getValue());
    view.setZoom(1000);
    assertEquals(200, zc.slider.getValue());

    view.setZoom(1);
    zc.keyZoom.setActive(true);
    KeyEvent plus = new KeyEvent(view, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ADD, '+');
    view.getKeyListeners()[0].keyReleased(plus);
    assertEquals(1.25, view.getZoom(), 1e-9);
    zc.keyZoom.setActive(false);
    view.getKeyListeners()[0].keyReleased(plus);
    assertEquals(1.25, view.getZoom(), 1e-9);
    assertEquals(0, view.getKeyListeners().length);

    BufferedImage icon = PaintingTest.image(16, 16);
    new ZoomIcon(zc, true).paintIcon(null, icon.getGraphics(), 0, 0);
    assertEquals(0, PaintingTest.rgb(icon, 8, 5));
    icon = PaintingTest.image(16, 16);
    new ZoomIcon(zc, false).paintIcon(null, icon.getGraphics(), 0, 0);
    assertEquals(0xFFFFFF, PaintingTest.rgb(icon, 8, 5));
    assertEquals(0, PaintingTest.rgb(icon, 6, 8));
  }

  @Test
  void viewAndGraphEventGlue() {
    Disposable g = new Disposable();
    Node a = g.createNode(), b = g.createNode();
    Edge e = g.createEdge(a, b);
    CountingView view = new CountingView(g);
    view.fire(new ViewEvent(view, 3));
    assertTrue(view.isActive());
    view.fire(new ViewEvent(view, 4));
    assertFalse(view.isActive());

    new GraphPanel(view);
    g.createNode();
    assertEquals(0, view.updates);
    g.beginUpdate();
    g.endUpdate();
    assertEquals(1, view.updates);

    SelectionBridge bridge = new SelectionBridge(view);
    SelectionBridge.setEvent(bridge, new SelectionEvent(g, a));
    new SelectionHandler(bridge).actionPerformed(null);
    assertTrue(g.isSelected(a) && g.isSelected(b));
    assertNull(SelectionBridge.getEvent(bridge));
    view.mode = 2;
    GraphView.setActive(view, true);
    SelectionBridge.setEvent(bridge, new SelectionEvent(g, e));
    new SelectionHandler(bridge).actionPerformed(null);
    assertTrue(g.isSelected(e));

    int[] events = new int[1];
    Controller controller = new Controller(view, ev -> events[0]++);
    Disposable g2 = new Disposable();
    view.setGraph(g2);
    g.createNode();
    assertEquals(0, events[0]);
    g2.createNode();
    assertEquals(1, events[0]);

    int[] revalidated = new int[1];
    JTextArea area = new JTextArea("ab") { public void revalidate() { revalidated[0]++; } };
    new EditorHost(area);
    revalidated[0] = 0;
    area.setCaretPosition(1);
    assertEquals(1, revalidated[0]);

    Commands commands = new Commands("remove");
    commands.actions.put((byte) 3, new RemoveSelectionAction());
    new V.m.hierarchy.EdgeIndex(g2);
    g2.setSelected(g2.nodes().node(), true);
    commands.getAction().actionPerformed(new ActionEvent(new ActionContext(g2), 0, "remove"));
    assertEquals(0, g2.nodeCount());
  }
}
