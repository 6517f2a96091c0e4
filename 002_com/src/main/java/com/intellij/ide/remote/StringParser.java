package com.intellij.ide.remote;

/** Parses a licence code. */
public class StringParser {
  /** The constructor arguments; the members reached by id read them. */
  private Object[] values;

  public StringParser(String p0) {
    values = new Object[]{p0};
  }
}
