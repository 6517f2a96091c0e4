package com.intellij.ide.codeWithMe.session.ui;

import java.util.concurrent.CompletionStage;

/** A multi-step session flow: start, finish, close, and its help page. */
public interface Lifecycle2 {
  CompletionStage<Void> startAsync();

  CompletionStage<Void> finishAsync();

  CompletionStage<Void> closeAsync();

  void openHelpPage(long key);
}
