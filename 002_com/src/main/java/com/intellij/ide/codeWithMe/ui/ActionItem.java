package com.intellij.ide.codeWithMe.ui;

import java.util.concurrent.CompletionStage;

/** One step button of the welcome card. */
public interface ActionItem {
  CompletionStage execute();
}
