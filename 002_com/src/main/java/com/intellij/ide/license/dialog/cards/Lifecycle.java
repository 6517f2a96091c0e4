package com.intellij.ide.license.dialog.cards;

/** A card that handles the dialog's action. */
public interface Lifecycle {
  void handleAction(char keyHigh, int keyMiddle, int keyLow);
}
