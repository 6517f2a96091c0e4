package com.intellij.ide.remote;

/** A licence component holding flags. */
public class FlagHolder {
}
