package com.intellij.ide.consent.dialog;

/** Listens to the consent protocol or the login state. */
public interface Listener {
}
