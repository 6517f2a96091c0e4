package com.intellij.ide.consent.dialog;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

/** Completes the consent request's future with the answer. */
final class ConsentCallback implements Consumer<Object> {
  private final CompletableFuture future;

  ConsentCallback(CompletableFuture future, long key) {
    this.future = future;
  }

  @Override
  public void accept(Object answer) {
    future.complete(answer);
  }
}
