package com.intellij.ide.V.C;

/** A licence component. */
public class w implements com.intellij.cache.Component2 {
}
