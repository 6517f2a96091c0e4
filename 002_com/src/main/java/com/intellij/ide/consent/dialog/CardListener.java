package com.intellij.ide.consent.dialog;

/** Told when the login screen moves to another card. */
@FunctionalInterface
public interface CardListener {
  void cardChanged(CardType type);
}
