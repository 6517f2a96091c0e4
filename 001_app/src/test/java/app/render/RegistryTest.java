package app.render;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;
import org.junit.jupiter.api.Test;

class RegistryTest {
  @Test
  void namedRealizerConfigurations() {
    NodeRealizerRegistry reg = ConfigurableRealizer.REGISTRY;
    Map m = reg.createMap();
    ContainsTest everywhere = (r, x, y) -> true;
    m.put(ContainsTest.class, everywhere);
    m.put(RealizerInitializer.class, (RealizerInitializer) r -> r.setFillColor(Color.RED));
    reg.addConfig("red", m);
    assertTrue(reg.getConfigNames().contains("red"));
    assertSame(everywhere, reg.getConfig("red", ContainsTest.class));
    assertNull(reg.getConfig("red", Object.class));
    ConfigurableRealizer cr = new ConfigurableRealizer();
    reg.setConfig(cr, "red");
    assertEquals(Color.RED, cr.getFillColor());
    assertTrue(cr.contains(1000, 1000));
    assertEquals(1, cr.revision);
    assertThrows(IllegalArgumentException.class, () -> reg.setConfig(cr, "blue"));
    reg.removeConfig("red");
    assertFalse(reg.getConfigNames().contains("red"));
  }

  @Test
  void namedPortConfigurationsAndPortAdapter() {
    Map m = new HashMap();
    m.put(ContainsTest.class, (ContainsTest) (r, x, y) -> r.toShape().contains(x, y));
    m.put(RealizerPainter.class, (RealizerPainter) (r, g) -> { g.setColor(r.getFillColor()); g.fill(r.toShape()); });
    PortConfigAdapter adapter = new PortConfigAdapter(m);
    assertEquals(Color.GRAY, adapter.getFillColor(), "default port settings applied");
    assertEquals(ShapeType.ELLIPSE, adapter.getPortShape());
    NodePort port = new NodePort(new NodeShape(), 10, 10, 6, 6);
    assertTrue(adapter.contains(port, 13, 13));
    assertFalse(adapter.contains(port, 30, 30));
    assertThrows(IllegalStateException.class, () -> adapter.intersects(port, 0, 0, 13, 13, null));
    BufferedImage img = PaintingTest.image(30, 30);
    adapter.paint(port, (Graphics2D) img.getGraphics());
    assertEquals(0x808080, PaintingTest.rgb(img, 13, 13));

    PortConfigRegistry reg = NodePort.REGISTRY;
    Map pm = reg.newConfigMap();
    pm.put(m0.class, adapter);
    pm.put(m8.class, adapter);
    reg.addConfiguration("dot", pm);
    assertTrue(reg.getConfigurationNames().contains("dot"));
    assertSame(adapter, reg.getConfiguration("dot", m0.class));
    assertNull(reg.getConfiguration("dot", P4.class));
    reg.applyConfiguration(port, "dot");
    assertTrue(port.contains(12, 12));
    assertThrows(IllegalArgumentException.class, () -> reg.applyConfiguration(port, "none"));
    reg.removeConfiguration("dot");
    assertNull(reg.getConfiguration("dot", m0.class));
  }

  @Test
  void namedEdgeStyles() {
    StyleRegistry reg = RoutingView.STYLES;
    Map h = reg.createDefaultHandlers();
    int[] inits = new int[1];
    h.put(TargetHandler.class, (TargetHandler) v -> inits[0]++);
    reg.configure("s", h);
    assertTrue(reg.getHandler("s", LayoutMapper.class) instanceof PathTracer);
    assertNull(reg.getHandler("s", GridRouter.class));
    RoutingView rv = new RoutingView(new Disposable());
    reg.applyStyle(rv, "s");
    reg.applyStyle(rv, "s");
    assertEquals(1, inits[0]);
    assertEquals("s", RoutingView.getStyle(rv).name);
    h.remove(NodeSpec.class);
    assertEquals("Need NodeSpec instance!", assertThrows(IllegalArgumentException.class, () -> reg.configure("t", h)).getMessage());
    h.put(NodeSpec.class, new HandlerSet());
    h.remove(LayoutMapper.class);
    assertEquals("Need LayoutMapper instance!", assertThrows(IllegalArgumentException.class, () -> reg.configure("t", h)).getMessage());
    assertThrows(IllegalArgumentException.class, () -> reg.applyStyle(rv, "t"));
    reg.removeStyle("s");
    assertFalse(reg.getStyleNames().contains("s"));
  }
}
