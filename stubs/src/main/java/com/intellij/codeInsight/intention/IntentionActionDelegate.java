// Stand-in for the host IDE platform: an intention wrapping another one.
package com.intellij.codeInsight.intention;

public interface IntentionActionDelegate {
  IntentionAction getDelegate();

  /** The innermost wrapped intention. */
  static IntentionAction unwrap(IntentionAction action) {
    while (action instanceof IntentionActionDelegate delegate) action = delegate.getDelegate();
    return action;
  }
}
