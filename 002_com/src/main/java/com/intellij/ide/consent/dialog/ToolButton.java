package com.intellij.ide.consent.dialog;

import javax.swing.JButton;

/** A tool button of the actions card. */
final class ToolButton extends JButton {
  private final LoginPanel panel;

  ToolButton(LoginPanel panel) {
    this.panel = panel;
  }
}
