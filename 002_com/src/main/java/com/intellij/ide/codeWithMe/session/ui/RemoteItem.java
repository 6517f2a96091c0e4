package com.intellij.ide.codeWithMe.session.ui;

import com.intellij.ide.codeWithMe.ui.EventHandler;

/** The model of the step that finishes a session. */
public interface RemoteItem extends EventHandler {
}
