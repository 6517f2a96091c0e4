// Stand-in for the host IDE platform: colours of the dark theme.
package com.intellij.ui;

import java.awt.Color;

public final class DarculaColors {
  public static final Color BLUE = new Color(0x589DF6);
  public static final Color RED = new Color(0xFF6767);

  private DarculaColors() {
  }
}
