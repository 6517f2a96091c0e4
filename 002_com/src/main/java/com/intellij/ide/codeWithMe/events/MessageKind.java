package com.intellij.ide.codeWithMe.events;

/** How a support message is shown. */
public interface MessageKind {
}
