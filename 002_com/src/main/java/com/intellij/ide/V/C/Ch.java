package com.intellij.ide.V.C;

/** An action of a notification spec. */
public class Ch {
}
