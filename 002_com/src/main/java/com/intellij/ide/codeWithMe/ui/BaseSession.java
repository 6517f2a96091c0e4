package com.intellij.ide.codeWithMe.ui;

import com.intellij.ide.consent.dialog.RemoteProtocol;
import com.intellij.ide.remote.ActionTarget;
import com.intellij.ide.remote.SessionContext;
import com.intellij.ide.remote2.ClientSession;
import com.intellij.ide.remote2.ConnectionState;

/** Base of the session models: a property relay for one context, target, request state and protocol. */
public abstract class BaseSession extends ReflectiveRemoteRelay {
  protected final SessionContext context;
  protected final ActionTarget target;
  protected final ConnectionState state;
  protected final RemoteProtocol protocol;

  protected BaseSession(SessionContext context, ActionTarget target, long key, ConnectionState state, RemoteProtocol protocol,
                        ClientSession session) {
    super(key, session);
    this.context = context;
    this.target = target;
    this.state = state;
    this.protocol = protocol;
  }
}
