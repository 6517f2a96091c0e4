package com.intellij.ide.codeWithMe.ui;

/** A banner message with its actions. */
public interface ActionDescriptor {
  String get();

  Iterable<ActionHandle> getHandles();

  boolean closeKeyAvailable();
}
