package com.intellij.ide.consent.dialog;

/** Follows the protocol so the login screen can close. */
final class CloseListener implements Listener {
  private final LoginPanel panel;

  CloseListener(LoginPanel panel) {
    this.panel = panel;
  }
}
