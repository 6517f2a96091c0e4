package com.intellij.ide.codeWithMe.remote;

import com.intellij.ide.codeWithMe.Provider;

/** A provider that opens a support connection through a client component. */
public interface RemoteComponent extends Provider {
}
