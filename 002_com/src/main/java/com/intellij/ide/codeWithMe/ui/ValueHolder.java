package com.intellij.ide.codeWithMe.ui;

/** The value stored under a property key (which may be {@code null}). */
public final class ValueHolder<T> {
  private final T value;

  public ValueHolder(T value) {
    this.value = value;
  }

  public T getValue() {
    return value;
  }
}
