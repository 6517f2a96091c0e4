package V.geom;

/** An immutable point. */
public class Point {
  public final double x, y;

  public Point(double x, double y) { this.x = x; this.y = y; }
}
