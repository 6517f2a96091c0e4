package app.render;

import java.awt.Graphics2D;

/** Realizer part: paints a realizer. */
public interface RealizerPainter {
  void paint(NodeShape realizer, Graphics2D g);
}
