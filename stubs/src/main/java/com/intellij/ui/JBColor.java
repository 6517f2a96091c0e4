// Stand-in for the host IDE platform: a colour with a light and a dark variant.
package com.intellij.ui;

import com.intellij.util.ui.UIUtil;
import java.awt.Color;
import javax.swing.UIManager;

public class JBColor extends Color {
  private final Color dark;

  public static final JBColor gray = new JBColor(Color.gray, Color.gray);
  public static final JBColor GRAY = gray;
  public static final JBColor MAGENTA = new JBColor(Color.magenta, Color.magenta);
  public static final JBColor PanelBackground = new JBColor(new Color(0xF7F8FA), new Color(0x2B2D30));

  public JBColor(Color light, Color dark) {
    super(light.getRGB(), true);
    this.dark = dark;
  }

  public JBColor(int light, int dark) {
    this(new Color(light), new Color(dark));
  }

  /** The theme's colour under that name, {@code fallback} when the theme has none. */
  public static JBColor namedColor(String name, Color fallback) {
    Color color = UIManager.getColor(name);
    Color value = color != null ? color : fallback;
    return value instanceof JBColor jb ? jb : new JBColor(value, value);
  }

  public static Color background() {
    Color color = UIManager.getColor("Panel.background");
    return color != null ? color : PanelBackground;
  }

  public static Color foreground() {
    Color color = UIManager.getColor("Label.foreground");
    return color != null ? color : Color.black;
  }

  public static Color border() {
    Color color = UIManager.getColor("Separator.foreground");
    return color != null ? color : Color.lightGray;
  }

  public static boolean isBright() {
    return !UIUtil.isUnderDarcula();
  }

  private Color current() {
    return UIUtil.isUnderDarcula() ? dark : new Color(super.getRGB(), true);
  }

  @Override
  public int getRGB() {
    return current().getRGB();
  }

  @Override
  public int getRed() {
    return current().getRed();
  }

  @Override
  public int getGreen() {
    return current().getGreen();
  }

  @Override
  public int getBlue() {
    return current().getBlue();
  }

  @Override
  public int getAlpha() {
    return current().getAlpha();
  }
}
