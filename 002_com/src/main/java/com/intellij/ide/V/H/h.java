package com.intellij.ide.V.H;

/** A session kind. */
public class h {
}
