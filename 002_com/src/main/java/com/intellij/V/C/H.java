package com.intellij.V.C;

/** A licence component of the kind the validator rejects. */
public class H implements com.intellij.cache.Component2 {
}
