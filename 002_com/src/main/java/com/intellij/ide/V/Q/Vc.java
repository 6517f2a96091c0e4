package com.intellij.ide.V.Q;

/** A presenter of the licence dialog. */
public class Vc {
}
