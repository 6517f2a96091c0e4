package com.intellij.ide.codeWithMe.ui;

/** The key of one property of an {@link EventHandler}; its value type is {@code T}. Also holds the obfuscator's guard value. */
public final class RuntimeFlags<T> {
  public static final RuntimeFlags<ActionDescriptor> ERROR_BANNER = new RuntimeFlags<>();
  public static final RuntimeFlags<ActionDescriptor> INFO_BANNER = new RuntimeFlags<>();
  private static int guard;

  public static int currentState() { return guard; }

  public static int state() { return guard; }

  public static int current() { return guard; }

  public static int level() { return guard; }

  public static int primaryMode() { return guard; }

  public static int secondaryMode() { return guard; }

  public static int primaryFlag() { return guard; }

  public static int secondaryFlag() { return guard; }
}
