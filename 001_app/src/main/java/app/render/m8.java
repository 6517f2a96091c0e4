package app.render;

import java.awt.Graphics2D;

/** Port part: paints a port. */
public interface m8 {
  void paint(NodePort port, Graphics2D g);
}
