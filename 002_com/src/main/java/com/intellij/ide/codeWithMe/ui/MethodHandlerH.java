package com.intellij.ide.codeWithMe.ui;

/** The model of the invitation card. */
public interface MethodHandlerH extends EventHandler {
}
