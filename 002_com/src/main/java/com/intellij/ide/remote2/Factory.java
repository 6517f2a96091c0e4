package com.intellij.ide.remote2;

/** The kind of licence prompt a session shows; its constants are read by id. */
public final class Factory {
}
