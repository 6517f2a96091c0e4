// Stand-in for the host IDE platform: scaled sizes, insets, borders, fonts and theme colours. The scale is 1.
package com.intellij.util.ui;

import com.intellij.ui.JBColor;

import java.awt.Color;
import java.awt.Insets;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

public final class JBUI {
  private JBUI() {
  }

  public static int scale(int value) {
    return value;
  }

  public static float scale(float value) {
    return value;
  }

  public static JBDimension size(int width, int height) {
    return new JBDimension(width, height);
  }

  public static JBInsets insets(int top, int left, int bottom, int right) {
    return new JBInsets(top, left, bottom, right);
  }

  public static JBInsets insets(int all) {
    return insets(all, all, all, all);
  }

  public static JBInsets insets(int topBottom, int leftRight) {
    return insets(topBottom, leftRight, topBottom, leftRight);
  }

  public static JBInsets insetsTop(int top) {
    return insets(top, 0, 0, 0);
  }

  public static JBInsets insetsBottom(int bottom) {
    return insets(0, 0, bottom, 0);
  }

  public static JBInsets emptyInsets() {
    return JBInsets.emptyInsets();
  }

  public static final class Borders {
    private Borders() {
    }

    public static EmptyBorder empty() {
      return empty(0);
    }

    public static EmptyBorder empty(int all) {
      return empty(all, all, all, all);
    }

    public static EmptyBorder empty(int topBottom, int leftRight) {
      return empty(topBottom, leftRight, topBottom, leftRight);
    }

    public static EmptyBorder empty(int top, int left, int bottom, int right) {
      return new EmptyBorder(scale(top), scale(left), scale(bottom), scale(right));
    }

    public static EmptyBorder empty(Insets insets) {
      return new EmptyBorder(insets);
    }

    public static EmptyBorder emptyTop(int top) {
      return empty(top, 0, 0, 0);
    }

    public static EmptyBorder emptyRight(int right) {
      return empty(0, 0, 0, right);
    }

    public static Border customLine(Color color) {
      return customLine(color, 1);
    }

    public static Border customLine(Color color, int thickness) {
      return customLine(color, thickness, thickness, thickness, thickness);
    }

    public static Border customLine(Color color, int top, int left, int bottom, int right) {
      return new MatteBorder(scale(top), scale(left), scale(bottom), scale(right), color);
    }

    public static Border compound(Border outside, Border inside) {
      return new CompoundBorder(outside, inside);
    }
  }

  public static final class Fonts {
    private Fonts() {
    }

    public static JBFont label() {
      return JBFont.label();
    }

    public static JBFont smallFont() {
      return JBFont.small();
    }
  }

  public static final class CurrentTheme {
    public static final class MainToolbar {
      private MainToolbar() {
      }

      public static final class Dropdown {
        private Dropdown() {
        }

        public static java.awt.Insets borderInsets() {
          return new java.awt.Insets(3, 8, 3, 8);
        }
      }

      public static final class Button {
        private Button() {
        }

        public static JBValue hoverArc() {
          return new JBValue(12);
        }
      }
    }

    private CurrentTheme() {
    }

    public static final class StatusBar {
      private StatusBar() {
      }

      public static final class Widget {
        private Widget() {
        }

        public static String borderName() { return "StatusBar.Widget.border"; }

        public static String iconBorderName() { return "StatusBar.Widget.iconBorder"; }
      }
    }

    public static final class LicenseDialog {
      private LicenseDialog() {
      }

      public static Color getSeparatorColor() {
        return JBColor.namedColor("LicenseDialog.separatorColor", JBColor.border());
      }

      public static final class LicenseServer {
        private LicenseServer() {
        }

        public static Color getSeparatorColor() {
          return JBColor.namedColor("LicenseDialog.LicenseServer.separatorColor", JBColor.border());
        }
      }
    }
  }
}
