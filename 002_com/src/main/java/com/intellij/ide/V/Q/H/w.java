package com.intellij.ide.V.Q.H;

import javax.swing.JPanel;

/** A licence dialog panel driven by a handler; its content is made by {@link #V_3(long)}. */
public abstract class w<T> extends JPanel {
  protected final T handler;

  protected w(T handler, long key) {
    this.handler = handler;
  }

  abstract JPanel V_3(long key);
}
