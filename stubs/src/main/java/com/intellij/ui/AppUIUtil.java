// Stand-in for the host IDE platform: application UI helpers. The application icon is a blank placeholder.
package com.intellij.ui;

import com.intellij.ui.scale.ScaleContext;
import java.awt.image.BufferedImage;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

public final class AppUIUtil {
  private AppUIUtil() {
  }

  public static Icon loadApplicationIcon(ScaleContext context, int size) {
    int scaled = (int) Math.round(size * context.getScale());
    return new ImageIcon(new BufferedImage(Math.max(1, scaled), Math.max(1, scaled), BufferedImage.TYPE_INT_ARGB));
  }

  public static void invokeOnEdt(Runnable runnable) {
    if (SwingUtilities.isEventDispatchThread()) runnable.run();
    else SwingUtilities.invokeLater(runnable);
  }
}
