package com.intellij.ide.V.C;

/** A licence component. */
public class c implements com.intellij.cache.Component2 {
}
