package com.intellij.ide.consent.dialog;

import com.intellij.ui.components.JBTextField;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Enter in the code field submits it. */
final class KeyHandler extends KeyAdapter {
  private final LoginPanel panel;
  private final JBTextField field;

  KeyHandler(LoginPanel panel, JBTextField field) {
    this.panel = panel;
    this.field = field;
  }

  @Override
  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      field.postActionEvent();
    }
  }
}
