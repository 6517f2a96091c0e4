package com.intellij.ide.codeWithMe.ui;

/** A participant model that takes a session view. */
public interface InteractiveEventHandler extends EventHandler {
}
