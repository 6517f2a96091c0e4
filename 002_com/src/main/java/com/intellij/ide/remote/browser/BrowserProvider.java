package com.intellij.ide.remote.browser;

/** Gives the browser model of a session's pages. */
public interface BrowserProvider {
}
