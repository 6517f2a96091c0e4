package com.intellij.ide.V.C;

/** A resolved licence item. */
public class H3 {
}
