package com.intellij.ide.remote2;

/** What a licence dialog card reports back to its dialog. */
public interface DialogCallback {
}
