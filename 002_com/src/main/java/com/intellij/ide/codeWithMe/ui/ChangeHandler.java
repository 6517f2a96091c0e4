package com.intellij.ide.codeWithMe.ui;

/** The model of the connection card. */
public interface ChangeHandler extends EventHandler {
  void start();
}
