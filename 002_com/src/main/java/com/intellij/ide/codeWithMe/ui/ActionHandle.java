package com.intellij.ide.codeWithMe.ui;

import java.util.function.Consumer;

/** One action of a banner: its text and what it does with the action context. */
public interface ActionHandle {
  String getText();

  Consumer<Object> handle();
}
