package com.intellij.ide.codeWithMe.remote;

/** The network side of a support connection. */
public interface NetworkAgent {
}
