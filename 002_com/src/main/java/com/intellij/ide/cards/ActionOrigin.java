package com.intellij.ide.cards;

/** Where a card action was started from. */
public enum ActionOrigin {
  BANNER
}
