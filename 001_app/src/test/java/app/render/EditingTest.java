package app.render;

import static org.junit.jupiter.api.Assertions.*;

import V.m.hierarchy.BoundsFeature;
import V.m.hierarchy.EdgeIndex;
import V.m.hierarchy.FoldableShape;
import app.graph.Edge;
import app.graph.Graph;
import app.graph.Node;
import app.util.GraphCopier;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import org.junit.jupiter.api.Test;

class EditingTest {
  static class Fold extends NodeShape implements FoldableShape {
    boolean folded = true;
    public boolean isFolded() { return folded; }
    public void setFolded(boolean f) { folded = f; }
  }

  static Disposable twoNodes() {
    Disposable g = new Disposable();
    Edge e = g.createEdge(g.createNode(new NodeLayout(0, 0, 10, 10)), g.createNode(new NodeLayout(40, 0, 10, 20)));
    g.getPage(e).text = "x";
    return g;
  }

  @Test
  void graphCopyWithLayouts() {
    Disposable src = twoNodes();
    Disposable copy = (Disposable) GraphCopier.copy(src, new NodeCopier());
    assertEquals(2, copy.nodeCount());
    Edge e = copy.edges().edge(), orig = src.edges().edge();
    assertEquals(40, copy.getLayout(e.target()).x);
    assertEquals(20, copy.getLayout(e.target()).height);
    assertNotSame(src.getLayout(orig.target()), copy.getLayout(e.target()));
    assertEquals("x", copy.getPage(e).text);
    assertNotSame(src.getPage(orig), copy.getPage(e));
    Graph plain = new Graph();
    plain.createEdge(plain.createNode(), plain.createNode());
    Disposable fromPlain = (Disposable) GraphCopier.copy(plain, new NodeCopier());
    assertEquals(1, fromPlain.edgeCount());
    assertEquals(2, ((Disposable) new NodeCopier().copyNode(src)).nodeCount());
  }

  @Test
  void recordingTransformer() {
    Disposable src = twoNodes();
    Context ctx = new Context(new NodeCopier());
    Disposable copy = (Disposable) GraphCopier.copy(src, ctx.recorder());
    assertEquals(3, ctx.copies.size());
    Node n = src.edges().edge().target();
    assertSame(copy, ((Node) ctx.copies.get(n)).getGraph());
    assertEquals(20, copy.getLayout((Node) ctx.copies.get(n)).height);
    Context plain = new Context(null);
    assertFalse(GraphCopier.copy(src, plain.recorder()) instanceof Disposable);
    assertEquals(3, plain.copies.size());
  }

  @Test
  void removeSelection() {
    Disposable g = twoNodes();
    Node a = g.nodes().node(), group = g.createNode();
    new EdgeIndex(g).setParent(a, group);
    g.setSelected(a, true);
    RemoveSelectionAction action = new RemoveSelectionAction();
    action.actionPerformed(new ActionEvent(new ActionContext(g), 0, "remove"));
    assertFalse(g.contains(a));
    assertEquals(2, g.nodeCount());
    assertEquals(0, g.edgeCount());
    assertFalse(g.selectedNodes().ok());
    Disposable noIndex = twoNodes();
    noIndex.setSelected(noIndex.nodes().node(), true);
    new RemoveSelectionAction(new ActionContext(noIndex)).actionPerformed(null);
    assertEquals(2, noIndex.nodeCount());
  }

  @Test
  void ungroupKeepBoundsOnAndOff() {
    for (boolean keep : new boolean[] {false, true}) {
      Disposable g = new Disposable();
      EdgeIndex index = new EdgeIndex(g);
      NodeShape outerShape = new NodeShape();
      outerShape.setFrame(-100, -100, 400, 400);
      outerShape.setBoundsFeature(new BoundsFeature());
      Fold inner = new Fold();
      CompositeShape closed = new CompositeShape(inner);
      closed.setHighlighted(true);
      inner.setHighlighted(false);
      Node outer = g.createNode(outerShape), group = g.createNode(closed), child = g.createNode(new NodeLayout(10, 10, 20, 20));
      closed.setFrame(0, 0, 100, 100);
      index.setParent(group, outer);
      index.setParent(child, group);
      g.setSelected(group, true);
      UngroupAction action = new UngroupAction(new ActionContext(g));
      action.setKeepBounds(keep);
      action.actionPerformed(null);
      assertFalse(index.isGroupNode(group));
      assertSame(outer, index.getParent(child));
      assertSame(inner, g.getRealizer(group));
      assertFalse(inner.isFolded());
      assertEquals(keep, inner.isHighlighted());
      assertEquals(50, inner.getCenterX(), 1e-9);
      assertTrue(outerShape.getBoundsFeature().isEnabled());
      assertTrue(g.isSelected(group));
      g.undo();
      assertSame(closed, g.getRealizer(group));
    }
  }

  @Test
  void undoRedoWithHistoryLimit() {
    Disposable g = twoNodes();
    NodeLayout l = g.getLayout(g.nodes().node());
    for (int x = 10; x <= 30; x += 10) {
      g.backupNodes(g.nodes());
      l.setFrame(x, 0, 10, 10);
    }
    g.undo();
    assertEquals(20, l.x);
    g.redo();
    assertEquals(30, l.x);
    g.setHistoryLimit(2);
    g.undo();
    g.undo();
    g.undo();
    assertEquals(10, l.x);
    g.redo();
    assertEquals(20, l.x);
    Editor editor = new Editor();
    editor.mergeListener = new ArrayList<>();
    EditWrapper w = new EditWrapper();
    Command c = editor.record(w);
    assertTrue(Editor.getHistory(editor).contains(w) && editor.mergeListener.contains(w));
    c.revert();
    assertTrue(Editor.getHistory(editor).isEmpty() && editor.mergeListener.isEmpty());
  }

  @Test
  void nodeLayoutTask() {
    Disposable g = twoNodes();
    Node n = g.nodes().node();
    g.updateLayout(n, new NodeLayout(50, 60, 5, 6));
    assertEquals(60, g.getLayout(n).y);
    assertEquals(5, g.getLayout(n).width);
  }

  @Test
  void booleanEdgeDataProvider() {
    Disposable g = twoNodes();
    Edge e1 = g.edges().edge(), e2 = g.createEdge(e1.target(), e1.source());
    g.setSelected(e1, true);
    app.util.DataProviderAdapter dp = new EdgeSelector(g).asDataProvider();
    assertTrue(dp.getBool(e1));
    assertFalse(dp.getBool(e2));
    assertFalse(dp.getBool(e1.source()));
  }
}
