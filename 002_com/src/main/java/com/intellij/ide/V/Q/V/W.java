package com.intellij.ide.V.Q.V;

/** An option. */
public class W {
}
