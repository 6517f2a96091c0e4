// Stand-in for the host IDE platform: application UI helpers. The application icon is a blank placeholder.
package com.intellij.ui;

import com.intellij.ui.scale.ScaleContext;
import java.awt.image.BufferedImage;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class AppUIUtil {
  private AppUIUtil() {
  }

  public static Icon loadApplicationIcon(ScaleContext context, int size) {
    int scaled = (int) Math.round(size * context.getScale());
    return new ImageIcon(new BufferedImage(Math.max(1, scaled), Math.max(1, scaled), BufferedImage.TYPE_INT_ARGB));
  }

  /** The fractional-metrics hint of the UI: on when the UI settings ask for it. */
  public static Object getAdjustedFractionalMetricsValue() {
    return Boolean.getBoolean("idea.ui.fractional.metrics") ? java.awt.RenderingHints.VALUE_FRACTIONALMETRICS_ON
                                                             : java.awt.RenderingHints.VALUE_FRACTIONALMETRICS_OFF;
  }

  public static void invokeOnEdt(Runnable runnable) {
    com.intellij.util.ui.EdtInvocationManager.invokeLaterIfNeeded(runnable);
  }
}
