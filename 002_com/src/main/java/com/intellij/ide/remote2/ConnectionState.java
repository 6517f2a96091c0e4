package com.intellij.ide.remote2;

/** State of one licence/subscription request: the model the dialogs and controllers read and lock on. */
public interface ConnectionState {
}
