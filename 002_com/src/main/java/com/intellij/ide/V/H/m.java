package com.intellij.ide.V.H;

/** A session mode. */
public class m {
}
