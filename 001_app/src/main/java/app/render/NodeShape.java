package app.render;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/** The look of a node: outline, colours, insets and highlight; drawn at its layout's bounds. */
public class NodeShape extends NodeLayout {
  /** Obfuscator flag; always false. */
  public static boolean DEBUG;
  Color lineColor = Color.BLACK, fillColor = Color.WHITE, textColor = Color.BLACK;
  ShapeType shape = ShapeType.RECTANGLE;
  boolean highlighted;
  Rectangle2D.Double insets = new Rectangle2D.Double();
  V.m.hierarchy.BoundsFeature boundsFeature;

  public NodeShape() {}

  public NodeShape(NodeShape o) {
    setFrame(o.x, o.y, o.width, o.height);
    lineColor = o.lineColor; fillColor = o.fillColor; textColor = o.textColor; shape = o.shape; highlighted = o.highlighted;
    insets = (Rectangle2D.Double) o.insets.clone();
  }

  public NodeLayout createCopy() { return new NodeShape(this); }

  public Shape toShape() {
    return shape == ShapeType.ELLIPSE ? new Ellipse2D.Double(x, y, width, height) : new Rectangle2D.Double(x, y, width, height);
  }

  public boolean contains(double px, double py) { return toShape().contains(px, py); }

  /** True if the segment crosses the outline; the crossing point goes into result. */
  public boolean intersects(double x1, double y1, double x2, double y2, Point2D result) {
    boolean in = contains(x1, y1);
    if (in == contains(x2, y2)) return false;
    for (int i = 0; i < 40; i++) {
      double mx = (x1 + x2) / 2, my = (y1 + y2) / 2;
      if (contains(mx, my) == in) { x1 = mx; y1 = my; } else { x2 = mx; y2 = my; }
    }
    if (result != null) result.setLocation((x1 + x2) / 2, (y1 + y2) / 2);
    return true;
  }

  public void paint(Graphics2D g) {
    Shape s = toShape();
    if (fillColor != null) { g.setColor(fillColor); g.fill(s); }
    Color line = highlighted ? Color.RED : lineColor;
    if (line != null) {
      Stroke old = g.getStroke();
      g.setColor(line);
      g.setStroke(new BasicStroke(highlighted ? 2 : 1));
      g.draw(s);
      g.setStroke(old);
    }
  }

  public boolean isHighlighted() { return highlighted; }
  public void setHighlighted(boolean highlighted) { this.highlighted = highlighted; }
  public Color getLineColor() { return lineColor; }
  public void setLineColor(Color c) { lineColor = c; }
  public Color getFillColor() { return fillColor; }
  public void setFillColor(Color c) { fillColor = c; }
  public Color getTextColor() { return textColor; }
  public void setTextColor(Color c) { textColor = c; }
  public ShapeType getShape() { return shape; }
  public void setShape(ShapeType s) { shape = s; }
  public V.m.hierarchy.BoundsFeature getBoundsFeature() { return boundsFeature; }
  public void setBoundsFeature(V.m.hierarchy.BoundsFeature f) { boundsFeature = f; }
  public void setInsets(Rectangle2D.Double insets) { this.insets = insets; }
  public Rectangle2D.Double getInsets() { return insets; }
}
