package com.intellij.ide.V.Q.V;

/** A host of the licence dialog. */
public class r {
}
