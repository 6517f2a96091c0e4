package app.render;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Path2D;

/** The mark at an edge end (an arrow head), given pointing along +x with its tip at the origin. */
public class Decorator {
  public static final Decorator NONE = new Decorator(null, false);
  public static final Decorator OPEN = new Decorator(poly(false, -10, -5, 0, 0, -10, 5), false);
  public static final Decorator HOLLOW = new Decorator(poly(true, -10, -5, 0, 0, -10, 5), false);
  public static final Decorator OUTLINED = new Decorator(poly(true, -12, 0, -6, -4, 0, 0, -6, 4), false);
  public static final Decorator PLAIN = new Decorator(poly(false, 0, -5, 0, 5), false);
  private final Shape shape;
  private final boolean filled;

  public Decorator(Shape shape, boolean filled) { this.shape = shape; this.filled = filled; }

  /** A polyline through the given x/y pairs, closed if asked. */
  public static Shape poly(boolean closed, double... xy) {
    GeneralPath p = new GeneralPath(Path2D.WIND_NON_ZERO);
    p.moveTo(xy[0], xy[1]);
    for (int i = 2; i < xy.length; i += 2) p.lineTo(xy[i], xy[i + 1]);
    if (closed) p.closePath();
    return p;
  }

  public Shape getShape() { return shape; }

  public void paint(Graphics2D g, AffineTransform at) {
    if (shape == null) return;
    Shape s = at.createTransformedShape(shape);
    if (filled) g.fill(s); else g.draw(s);
  }
}
