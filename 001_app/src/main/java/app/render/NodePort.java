package app.render;

import java.awt.Graphics2D;

/** A port on a node, with its own bounds; its behaviour comes from its port configuration. */
public class NodePort extends NodeLayout {
  /** The named port configurations. */
  public static final PortConfigRegistry REGISTRY = new PortConfigRegistry((PortConfigRegistryAccess) null);
  static Class cContains, cIntersects, cPaint, cLayout, cTheme, cRealizer, cVisibility;
  PortConfig config = REGISTRY.getDefaultConfiguration();
  final NodeShape owner;
  boolean selectable = true, selected;

  public NodePort(NodeShape owner, double x, double y, double width, double height) { super(x, y, width, height); this.owner = owner; }

  public boolean isSelectable() { return selectable; }
  public void setSelected(boolean b) { selected = b; }

  public boolean contains(double px, double py) { return config.containsPort.contains(this, px, py); }
  public void paint(Graphics2D g) { config.paintPort.paint(this, g); }

  /** Whether the port is painted as selected. */
  static boolean isPainted(NodePort p, Graphics2D g) { return p.selected; }

  static Object ownerOf(NodePort p) { return p.owner; }

  /** Loads a class named in the original package name "V.m" of this package. */
  static Class loadClass(String name) { return PortConfigAdapter.loadClass(name.replaceFirst("^V\\.m\\.", "app.render.")); }
}
