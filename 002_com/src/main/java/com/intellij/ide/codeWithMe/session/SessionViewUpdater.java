package com.intellij.ide.codeWithMe.session;

/** Updates a participant's session view. */
public interface SessionViewUpdater {
}
