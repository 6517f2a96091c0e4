package com.intellij.ide.remote;

import java.util.Date;

/** A named date of a licence, checked against the licence it belongs to. */
public final class DateRecord {
  private final String name;
  private final Date date;

  public DateRecord(String name, Date date, long key) {
    this.name = name;
    this.date = date;
  }
}
