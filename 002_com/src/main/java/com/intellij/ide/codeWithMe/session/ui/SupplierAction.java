package com.intellij.ide.codeWithMe.session.ui;

import com.intellij.ide.codeWithMe.ui.ActionItem;
import java.util.concurrent.CompletionStage;
import java.util.function.Supplier;

/** A step button that runs the step the supplier starts. */
final class SupplierAction implements ActionItem {
  private final Supplier<CompletionStage<Void>> supplier;
  private final String name;
  private final String label;

  SupplierAction(Supplier<CompletionStage<Void>> supplier, String name, String label) {
    this.supplier = supplier;
    this.name = name;
    this.label = label;
  }

  @Override
  public CompletionStage<Void> execute() {
    return supplier.get();
  }
}
