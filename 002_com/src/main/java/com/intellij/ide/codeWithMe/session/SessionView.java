package com.intellij.ide.codeWithMe.session;

/** What a participant model shows of the session. */
public interface SessionView {
}
