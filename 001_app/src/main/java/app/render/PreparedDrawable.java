package app.render;

import java.awt.Graphics2D;

/** A drawable that is prepared for a graphics context before it paints. */
public interface PreparedDrawable extends Drawable {
  void prepare(Graphics2D g);
}
