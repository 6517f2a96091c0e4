package com.intellij.ide.V;

/** A licence event subscriber. */
public class s {
}
