package com.intellij.ide.remote;

/** The state of a licence session. */
public class SessionState {
}
