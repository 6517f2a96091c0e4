package com.intellij.ide.remote;

/** The licence state of a session, seen from a project. */
public class SessionProxy {
  /** The constructor arguments; the members reached by id read them. */
  private Object[] values;

  public SessionProxy(Object p0, char p1, Object p2, int p3, int p4) {
    values = new Object[]{p0, p1, p2, p3, p4};
  }
}
