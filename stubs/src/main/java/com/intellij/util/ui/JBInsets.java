// Stand-in for the host IDE platform: insets at the UI scale.
package com.intellij.util.ui;

import java.awt.Insets;
import java.util.function.Supplier;

public class JBInsets extends Insets {
  public JBInsets(int top, int left, int bottom, int right) {
    super(JBUI.scale(top), JBUI.scale(left), JBUI.scale(bottom), JBUI.scale(right));
  }

  public static JBInsets emptyInsets() {
    return new JBInsets(0, 0, 0, 0);
  }

  /** Insets whose value comes from the supplier each time they are read; {@code defaults} if it gives none. */
  public static JBInsets create(Supplier<? extends Insets> supplier, Insets defaults) {
    Insets now = supplier.get();
    Insets value = now != null ? now : defaults;
    return new JBInsets(value.top, value.left, value.bottom, value.right);
  }
}
