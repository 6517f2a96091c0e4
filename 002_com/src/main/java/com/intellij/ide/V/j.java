package com.intellij.ide.V;

/** A provider of licence holders. */
public class j {
}
