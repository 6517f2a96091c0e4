// Stand-in for the host IDE platform: fonts of the UI.
package com.intellij.util.ui;

import java.awt.Font;
import javax.swing.UIManager;

public class JBFont extends Font {
  private JBFont(Font font) {
    super(font);
  }

  public static JBFont create(Font font) {
    return font instanceof JBFont jb ? jb : new JBFont(font);
  }

  public static JBFont label() {
    Font font = UIManager.getFont("Label.font");
    return create(font != null ? font : new Font(Font.DIALOG, Font.PLAIN, 13));
  }

  public static JBFont regular() {
    return label();
  }

  public static JBFont small() {
    return label().deriveFont(label().getSize2D() - 2f);
  }

  public static JBFont h1() {
    return label().biggerOn(9f).asBold();
  }

  public JBFont biggerOn(float size) {
    return deriveFont(getSize2D() + size);
  }


  public JBFont asBold() {
    return deriveFont(BOLD);
  }


  @Override
  public JBFont deriveFont(float size) {
    return new JBFont(super.deriveFont(size));
  }

  @Override
  public JBFont deriveFont(int style) {
    return new JBFont(super.deriveFont(style));
  }
}
