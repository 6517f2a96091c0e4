package com.intellij.ide.consent.dialog;

/** Which consent a dialog asks for. */
public interface ConsentOption {
}
