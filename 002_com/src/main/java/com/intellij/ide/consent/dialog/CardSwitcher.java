package com.intellij.ide.consent.dialog;

import java.awt.CardLayout;
import javax.swing.JPanel;

/** Shows the card of the login screen that the state asks for. */
final class CardSwitcher implements CardListener {
  private final LoginPanel panel;
  private final CardLayout layout;
  private final JPanel cards;

  CardSwitcher(LoginPanel panel, CardLayout layout, JPanel cards) {
    this.panel = panel;
    this.layout = layout;
    this.cards = cards;
  }

  @Override
  public void cardChanged(CardType type) {
    layout.show(cards, type.name());
  }
}
