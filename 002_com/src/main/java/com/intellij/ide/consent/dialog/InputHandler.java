package com.intellij.ide.consent.dialog;

import com.intellij.ui.components.JBTextField;
import javax.swing.JButton;
import javax.swing.JEditorPane;

/** Follows the login state for the code-entry card. */
final class InputHandler implements Listener {
  private final LoginPanel panel;
  private final JEditorPane text;
  private final JBTextField field;
  private final JButton submit;

  InputHandler(LoginPanel panel, JEditorPane text, JBTextField field, JButton submit) {
    this.panel = panel;
    this.text = text;
    this.field = field;
    this.submit = submit;
  }
}
