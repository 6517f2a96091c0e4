package com.intellij.ide.remote;

/** The licence model of one product; its session key names it to the licence server. */
public interface ApplicationInfoProvider {
  Object getSessionKey(long key);
}
