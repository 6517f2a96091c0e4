package com.intellij.ide.codeWithMe.events;

/** Where a session flow stands. */
public interface SessionStatus {
}
