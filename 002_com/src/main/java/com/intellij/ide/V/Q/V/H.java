package com.intellij.ide.V.Q.V;

/** A card constant. */
public class H {
}
