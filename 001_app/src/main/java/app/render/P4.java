package app.render;

import java.awt.geom.Point2D;

/** Port part: where a segment crosses a port's outline. */
public interface P4 {
  boolean intersects(NodePort port, double x1, double y1, double x2, double y2, Point2D result);
}
