package app.render;

import java.awt.geom.Rectangle2D;

/** Position and size of a node; bound to its node while it is the node's layout. */
public class NodeLayout {
  public double x, y, width = 30, height = 30;
  /** The node and graph this layout belongs to, if any. */
  public app.graph.Node node;
  Disposable graph;

  public NodeLayout() {}

  public NodeLayout(double x, double y, double width, double height) { setFrame(x, y, width, height); }

  public void setFrame(double x, double y, double width, double height) { this.x = x; this.y = y; this.width = width; this.height = height; }

  public double getCenterX() { return x + width / 2; }
  public double getCenterY() { return y + height / 2; }

  /** Grows these bounds to hold the other layout. */
  public void include(NodeLayout o) {
    Rectangle2D r = new Rectangle2D.Double(x, y, width, height).createUnion(new Rectangle2D.Double(o.x, o.y, o.width, o.height));
    setFrame(r.getX(), r.getY(), r.getWidth(), r.getHeight());
  }

  /** An unbound copy of this layout. */
  public NodeLayout createCopy() { return new NodeLayout(x, y, width, height); }
}
