// Stand-in for the host IDE platform: a link-styled button that runs an action.
package com.intellij.ui.components;

import java.awt.Cursor;
import java.awt.event.ActionListener;
import javax.swing.JButton;

public class ActionLink extends JButton {
  public ActionLink() {
    this("", null);
  }

  public ActionLink(String text, ActionListener listener) {
    super(text);
    setBorderPainted(false);
    setContentAreaFilled(false);
    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    if (listener != null) addActionListener(listener);
  }
}
