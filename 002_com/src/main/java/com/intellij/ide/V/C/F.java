package com.intellij.ide.V.C;

/** A licence component with a date. */
public class F implements com.intellij.cache.Component2 {
}
