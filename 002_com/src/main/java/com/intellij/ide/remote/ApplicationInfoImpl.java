package com.intellij.ide.remote;

import java.io.File;

/** The licence model of a shared project session: its product, level, address, user and storage. */
public class ApplicationInfoImpl implements ApplicationInfoProvider {
  private final ProjectSession session;
  private final ActionTarget target;
  private final int level;
  private final String address;
  private final String userName;
  private final ProjectSession owner;
  private final File storageDir;

  public ApplicationInfoImpl(ProjectSession session, long key, ActionTarget target, int level, String address, String userName,
                             ProjectSession owner, File storageDir) {
    this.session = session;
    this.target = target;
    this.level = level;
    this.address = address;
    this.userName = userName;
    this.owner = owner;
    this.storageDir = storageDir;
  }

  /** The product names this model to the licence server. */
  @Override
  public Object getSessionKey(long key) {
    return target;
  }
}
