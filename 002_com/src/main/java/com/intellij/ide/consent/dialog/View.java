package com.intellij.ide.consent.dialog;

/** The view state of the login screen. */
public interface View {
}
