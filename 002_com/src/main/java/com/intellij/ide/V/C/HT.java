package com.intellij.ide.V.C;

/** The licensing hook installed by the registry. */
public class HT {
}
