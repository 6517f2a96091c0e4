package com.intellij.ide.V.C;

/** A JVM option matcher. */
public class x {
}
