package com.intellij.ide.consent.dialog;

/** A part of the login screen that lives as long as it. */
public interface RemoteComponent {
}
