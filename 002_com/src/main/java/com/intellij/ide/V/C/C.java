package com.intellij.ide.V.C;

/** A group of per-product licence entries. */
public class C {
}
