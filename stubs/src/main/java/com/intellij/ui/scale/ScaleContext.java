// Stand-in for the host IDE platform: the scale a component is painted at; the stand-in scale is 1.
package com.intellij.ui.scale;

import java.awt.Component;
import java.awt.GraphicsConfiguration;

public final class ScaleContext {
  private final double scale;

  private ScaleContext(double scale) {
    this.scale = scale;
  }

  public static ScaleContext create() {
    return new ScaleContext(1.0);
  }

  public static ScaleContext create(Component component) {
    GraphicsConfiguration configuration = component == null ? null : component.getGraphicsConfiguration();
    return new ScaleContext(configuration == null ? 1.0 : configuration.getDefaultTransform().getScaleX());
  }

  public double getScale() {
    return scale;
  }
}
