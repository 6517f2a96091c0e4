package com.intellij.ide.V.n;

/** A card type. */
public class O {
}
