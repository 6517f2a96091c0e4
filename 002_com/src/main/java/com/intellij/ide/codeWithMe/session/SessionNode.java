package com.intellij.ide.codeWithMe.session;

/** A node of the session tree a step reports. */
public interface SessionNode {
}
