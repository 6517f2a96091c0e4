package com.intellij.ide.remote.license;

/** Formats a licence kind. */
public class ValueFormatter {
}
