package com.intellij.ide.remote;

import com.intellij.ide.remote2.Catalog;
import com.intellij.ide.remote2.ConnectionState;
import com.intellij.ide.remote2.Factory;
import com.intellij.util.concurrency.AppExecutorUtil;

/** A licence request of a shared project session: what it asks for, and its start on the application's pool. */
public class ClientSessionModel implements ConnectionState {
  protected final ProjectSession session;
  protected final Descriptor description;

  public ClientSessionModel(ProjectSession session, String id, long key, ActionTarget target, Catalog catalog, Factory factory,
                            Descriptor description, String node) {
    this.session = session;
    this.description = description;
  }

  /** Starts the request on the application's pool: its session runs the description. */
  public void scheduleStart(char channel, boolean disabled, int offset, int length) {
    if (description == null) return;
    AppExecutorUtil.getAppExecutorService().submit(() -> session.startSession(description, channel, offset, length));
  }
}
