package com.intellij.ide.codeWithMe.remote;

import com.intellij.ide.codeWithMe.Provider;

/** A provider that opens a support connection through a network agent. */
public interface RemoteHandler extends Provider {
}
