package com.intellij.ide.consent.dialog;

/** A condition the login screen checks. */
public interface Condition {
}
