package app.render;

import java.awt.Graphics2D;

/** Paints a whole graph. */
public interface GraphPainter {
  void paint(Graphics2D g, Disposable graph);
}
