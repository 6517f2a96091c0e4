package com.intellij.ide.codeWithMe.ui;

import java.util.concurrent.CompletionStage;

/** An entry that performs an action. */
public interface ActionTarget extends ListItem {
  CompletionStage perform();
}
