package com.intellij.ide.remote;

/** A text to check a licence against. */
public class StringWrapper {
  /** The constructor arguments; the members reached by id read them. */
  private Object[] values;

  public StringWrapper(String p0) {
    values = new Object[]{p0};
  }
}
