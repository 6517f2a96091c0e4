package app.render;

import java.awt.Color;

/** The default look of a port: a small black-outlined, gray ellipse. */
public class DefaultPortSettings implements RealizerInitializer {
  public void initialize(ConfigurableRealizer r) {
    r.setShape(ShapeType.ELLIPSE);
    r.setLineColor(Color.BLACK);
    r.setFillColor(Color.GRAY);
  }
}
