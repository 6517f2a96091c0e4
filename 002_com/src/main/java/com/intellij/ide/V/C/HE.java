package com.intellij.ide.V.C;

/** A notification spec: group, title, text and actions. */
public interface HE {
}
