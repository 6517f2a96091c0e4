package com.intellij.ide.codeWithMe.remote;

/** How a support connection is described. */
public interface DescriptorMode {
}
