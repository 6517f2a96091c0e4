package com.intellij.ide.codeWithMe.session.ui;

import com.intellij.ide.codeWithMe.ui.EventHandler;

/** The model of the step that starts a session. */
public interface LinkPresenterApi extends EventHandler {
}
