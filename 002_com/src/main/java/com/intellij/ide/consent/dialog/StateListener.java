package com.intellij.ide.consent.dialog;

/** Follows the login state for the login screen. */
final class StateListener implements Listener {
  private final LoginPanel panel;

  StateListener(LoginPanel panel) {
    this.panel = panel;
  }
}
