package com.intellij.ide.codeWithMe.ui;

/** The model of the consent-to-share card. */
public interface MethodHandlerE extends EventHandler {
  void onAction();
}
