package com.intellij.ide.remote;

/** The licence model of a licence session: its product, subscription file and licence type. */
public class ProjectLoader implements ApplicationInfoProvider {
  private final ActionTarget target;
  private final String subscriptionFile;
  private final int typeId;

  public ProjectLoader(long key, ActionTarget target, String subscriptionFile, int typeId) {
    this.target = target;
    this.subscriptionFile = subscriptionFile;
    this.typeId = typeId;
  }

  /** The product names this model to the licence server. */
  @Override
  public Object getSessionKey(long key) {
    return target;
  }
}
