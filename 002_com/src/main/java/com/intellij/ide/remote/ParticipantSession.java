package com.intellij.ide.remote;

/** A licence node of a participant. */
public class ParticipantSession {
  /** The constructor arguments; the members reached by id read them. */
  private Object[] values;

  public ParticipantSession(char p0, Object p1, Object p2, Object p3, int p4, int p5) {
    values = new Object[]{p0, p1, p2, p3, p4, p5};
  }
}
