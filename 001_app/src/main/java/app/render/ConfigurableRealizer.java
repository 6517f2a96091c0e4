package app.render;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

/** A node shape whose hit test, intersection test and painting come from its configuration's parts where it has them. */
public class ConfigurableRealizer extends NodeShape {
  /** The named realizer configurations. */
  public static final NodeRealizerRegistry REGISTRY = new NodeRealizerRegistry();
  RealizerConfig config = REGISTRY.getDefaultConfig();
  int revision;

  public ConfigurableRealizer() {}

  public ConfigurableRealizer(NodeShape o) {
    super(o);
    if (o instanceof ConfigurableRealizer c) config = c.config;
  }

  public NodeLayout createCopy() { return new ConfigurableRealizer(this); }

  public RealizerConfig getConfig() { return config; }

  public boolean contains(double x, double y) { return config.containsTest != null ? config.containsTest.contains(this, x, y) : super.contains(x, y); }

  public boolean intersects(double x1, double y1, double x2, double y2, Point2D r) {
    return config.intersectionTest != null ? config.intersectionTest.intersects(this, x1, y1, x2, y2, r) : super.intersects(x1, y1, x2, y2, r);
  }

  public void paint(Graphics2D g) { if (config.painter != null) config.painter.paint(this, g); else super.paint(g); }

  /** Marks cached state as stale. */
  public void invalidate() { revision++; }

  /** Shows the realizer anew in its graph's views. */
  public void refresh() { if (graph != null) graph.updateViews(); }
}
