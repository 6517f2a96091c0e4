package com.intellij.ide.V.Q.V;

import java.util.concurrent.CompletionStage;
import java.util.function.Supplier;

/** An action item that runs an asynchronous step, with a description. */
public final class Vk extends Vv {
  private final Supplier<CompletionStage<Void>> action;
  private final String description;

  public Vk(Supplier<CompletionStage<Void>> action, String title, String description) {
    super(title);
    this.action = action;
    this.description = description;
  }
}
