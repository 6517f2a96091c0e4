package com.intellij.ide.remote;

/** The checked response of a licence key. */
public class Response {
  /** The constructor arguments; the members reached by id read them. */
  private Object[] values;

  public Response(char p0, int p1, int p2, Object p3) {
    values = new Object[]{p0, p1, p2, p3};
  }

  public Response(char p0, int p1, int p2, String p3) {
    values = new Object[]{p0, p1, p2, p3};
  }
}
