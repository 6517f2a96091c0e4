package com.intellij.ide.consent.dialog;

import com.intellij.ui.components.ActionLink;

/** Follows the login state for the log-out link. */
final class ParentPanel implements Listener {
  private final LoginPanel panel;
  private final ActionLink link;

  ParentPanel(LoginPanel panel, ActionLink link) {
    this.panel = panel;
    this.link = link;
  }
}
