package app.render;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/** Something that paints itself within bounds. */
public interface Drawable {
  void paint(Graphics2D g);
  Rectangle getBounds();
}
