package com.intellij.ide.remote;

/** Collects the arguments of a JSON call. */
public class ArgumentsVisitor implements JsonVisitor {
  /** The constructor arguments; the members reached by id read them. */
  private Object[] values;

  public ArgumentsVisitor(Object p0, long p1, Object p2) {
    values = new Object[]{p0, p1, p2};
  }
}
