package com.intellij.ide.remote2;

import com.intellij.ide.consent.dialog.RemoteProtocol;
import com.intellij.ide.remote.ActionTarget;

/** The remote model of a session's browser pages: the protocol and request state it loads them through, for one target. */
public class BrowserRemote {
  private final RemoteProtocol protocol;
  private final ConnectionState state;
  private final ActionTarget target;

  public BrowserRemote(RemoteProtocol protocol, ConnectionState state, long key, ActionTarget target) {
    this.protocol = protocol;
    this.state = state;
    this.target = target;
  }
}
