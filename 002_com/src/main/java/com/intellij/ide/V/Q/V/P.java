package com.intellij.ide.V.Q.V;

import com.intellij.ide.V.O;
import com.intellij.ide.V.Q.V2;
import com.intellij.ide.V.Q.w;
import com.intellij.ide.codeWithMe.ui.ReflectiveRemoteRelay;
import com.intellij.ide.consent.dialog.RemoteProtocol;
import com.intellij.ide.remote.ActionTarget;

/** A licence dialog flow base: a property relay for one facade, product, connection state and protocol. */
public abstract class P extends ReflectiveRemoteRelay {
  protected final O facade;
  protected final ActionTarget target;
  protected final w state;
  protected final RemoteProtocol protocol;

  protected P(O facade, ActionTarget target, long key, w state, RemoteProtocol protocol, V2 session) {
    super(key, session);
    this.facade = facade;
    this.target = target;
    this.state = state;
    this.protocol = protocol;
  }
}
