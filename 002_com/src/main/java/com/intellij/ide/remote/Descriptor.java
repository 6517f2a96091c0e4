package com.intellij.ide.remote;

/** A description of the licensing request a session runs. */
public interface Descriptor {
}
