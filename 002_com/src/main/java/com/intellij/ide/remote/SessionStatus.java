package com.intellij.ide.remote;

/** The status of a licence request. */
public class SessionStatus {
}
