package com.intellij.ide.V.Q.V;

/** A card event. */
public class E <X> {
}
