package com.intellij.ide.codeWithMe;

/** Something a request state provides a support connection through. */
public interface Provider {
}
