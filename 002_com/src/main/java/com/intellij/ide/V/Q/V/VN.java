package com.intellij.ide.V.Q.V;

/** A card of the licence dialog: a handler of its own properties. */
public abstract class VN implements V1 {
}
