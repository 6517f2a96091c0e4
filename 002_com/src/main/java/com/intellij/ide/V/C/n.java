package com.intellij.ide.V.C;

/** A per-product licence entry. */
public class n {
}
