package com.intellij.ide.consent.dialog;

import com.intellij.ui.components.JBBox;

/** Follows the login state for a row of the login screen. */
final class VisibilityHandler implements Listener {
  private final LoginPanel panel;
  private final JBBox box;

  VisibilityHandler(LoginPanel panel, JBBox box) {
    this.panel = panel;
    this.box = box;
  }
}
