package com.intellij.ide.codeWithMe.ui;

/** The model of the welcome card. */
public interface MethodHandlerG extends EventHandler {
}
