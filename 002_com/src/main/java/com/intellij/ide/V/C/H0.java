package com.intellij.ide.V.C;

/** A check step of the licence validator. */
public class H0 {
}
