package com.intellij.ide.cards;

import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.InlineBanner;

/** The error or info banner at the foot of a card. */
final class StatusBanner extends InlineBanner {
  private final AbstractBannerPanel<?> panel;

  StatusBanner(AbstractBannerPanel<?> panel, String message, EditorNotificationPanel.Status status) {
    super(message, status);
    this.panel = panel;
  }
}
