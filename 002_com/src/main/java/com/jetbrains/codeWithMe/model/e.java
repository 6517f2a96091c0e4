package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** The one-letter name of the obfuscation runtime {@link ReflectionAccess}. */
public final class e extends ReflectionAccess {
  private e() {
  }

  public static Object[] a(Object... args) { return args(args); }

  public static Field c(long id, long key) { return field(id, key); }

  public static Method d(long id, long key) { return method(id, key); }

  public static Object[] d() { return noArgs(); }
}
