package com.intellij.ide.consent.dialog;

/** Lays the login screen out again when its card changes. */
final class FieldHandler implements CardListener {
  private final LoginPanel panel;

  FieldHandler(LoginPanel panel) {
    this.panel = panel;
  }

  @Override
  public void cardChanged(CardType type) {
    panel.revalidate();
    panel.repaint();
  }
}
