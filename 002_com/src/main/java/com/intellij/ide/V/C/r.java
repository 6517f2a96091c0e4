package com.intellij.ide.V.C;

/** A named value of the licensing snapshot. */
public final class r {
  private final String id;

  public r(long key, String id) {
    this.id = id;
  }
}
