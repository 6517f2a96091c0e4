package app.render;

import java.awt.geom.Point2D;

/** Realizer part: where a segment crosses a realizer's outline. */
public interface IntersectionTest {
  boolean intersects(NodeShape realizer, double x1, double y1, double x2, double y2, Point2D result);
}
