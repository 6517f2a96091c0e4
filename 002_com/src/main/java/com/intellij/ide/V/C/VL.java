package com.intellij.ide.V.C;

/** A notification group. */
public class VL {
}
