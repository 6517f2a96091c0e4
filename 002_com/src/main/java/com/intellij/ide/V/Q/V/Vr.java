package com.intellij.ide.V.Q.V;

/** A card item. */
public class Vr {
}
