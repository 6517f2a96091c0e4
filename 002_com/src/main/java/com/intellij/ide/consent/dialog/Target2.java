package com.intellij.ide.consent.dialog;

/** Where the protocol hands a consent node. */
public interface Target2 {
}
