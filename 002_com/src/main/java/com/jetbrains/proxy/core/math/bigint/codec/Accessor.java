package com.jetbrains.proxy.core.math.bigint.codec;

/** The direction the codec works in. */
public final class Accessor {
  public static final Accessor ENCRYPT = new Accessor("encrypt");
  public static final Accessor DECRYPT = new Accessor("decrypt");

  private final String name;

  private Accessor(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
