package com.intellij.ide.remote;

/** The state of a licence item: the model it was resolved from; the states compared by identity are read by id. */
public class ItemHandle {
  private final ApplicationInfoProvider provider;
  private final boolean flag;

  public ItemHandle(ApplicationInfoProvider provider, boolean flag) {
    this.provider = provider;
    this.flag = flag;
  }
}
