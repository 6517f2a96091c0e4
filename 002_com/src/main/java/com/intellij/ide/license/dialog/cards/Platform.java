package com.intellij.ide.license.dialog.cards;

import javax.swing.JComponent;

/** A component of a licence dialog card; the class also holds the cards' guard value (normal path while set). */
public class Platform extends JComponent {
  private static String token = "";

  public static String token() {
    return token;
  }
}
