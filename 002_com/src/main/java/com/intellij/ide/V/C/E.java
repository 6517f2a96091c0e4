package com.intellij.ide.V.C;

import com.intellij.ide.remote.BaseSession;

/** A named part of a licence session. */
public abstract class E {
  protected final BaseSession session;
  protected final String name;

  protected E(BaseSession session, String name) {
    this.session = session;
    this.name = name;
  }
}
