package com.intellij.ide.codeWithMe.ui;

/** Undoes a listener registration. */
@FunctionalInterface
public interface ResultWrapper {
  void release();
}
