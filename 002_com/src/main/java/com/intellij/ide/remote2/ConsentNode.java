package com.intellij.ide.remote2;

/** One node of a consent exchange, as the protocol hands it to the dialogs. */
public interface ConsentNode {
}
