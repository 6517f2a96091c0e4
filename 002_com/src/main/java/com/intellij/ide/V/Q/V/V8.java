package com.intellij.ide.V.Q.V;

/** A card. */
public class V8 {
}
