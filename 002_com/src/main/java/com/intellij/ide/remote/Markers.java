package com.intellij.ide.remote;

/** The markers of a JSON walk. */
public class Markers {
}
