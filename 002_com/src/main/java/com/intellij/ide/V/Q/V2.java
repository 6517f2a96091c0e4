package com.intellij.ide.V.Q;

import com.intellij.ide.remote2.ClientSession;

/** The kind of a client session; its constants are read by id. */
public enum V2 implements ClientSession {
  HOST, GUEST
}
