package com.intellij.ide.V.Q;

/** A product choice of a connection. */
public class Vu {
}
