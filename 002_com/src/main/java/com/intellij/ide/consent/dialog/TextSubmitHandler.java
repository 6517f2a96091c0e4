package com.intellij.ide.consent.dialog;

import com.intellij.ui.components.JBTextField;

/** Follows the login state for the code field of the login screen. */
final class TextSubmitHandler implements Listener {
  private final LoginPanel panel;
  private final JBTextField field;

  TextSubmitHandler(LoginPanel panel, JBTextField field) {
    this.panel = panel;
    this.field = field;
  }
}
