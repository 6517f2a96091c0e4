package com.intellij.ide.license;

import com.intellij.cache.Component2;
import com.intellij.ide.remote.ActionTarget;
import com.intellij.ide.remote.BoolMarker;
import com.intellij.ide.remote.TicketSession;

import java.util.Date;

/** The licence facts of one product and the factories of its licence records. */
public interface LicenseChecker {
  boolean isDevelopedByJetBrains(long key);

  boolean isTrial(long key);

  Component2 createEntry(long key, String text);

  BoolMarker createDescriptor(String product, long flag, String name, String owner, int level, String code, long seed,
                              String first, String second);

  ValueValidator createFilter();

  TicketSession getSnapshot(long key);

  int getDaysLeft(long key);

  ActionTarget getSettings(long key);

  Date getExpiryDate(long key);
}
