package com.intellij.ide.V.Q.V;

/** A card handler. */
public class G {
}
