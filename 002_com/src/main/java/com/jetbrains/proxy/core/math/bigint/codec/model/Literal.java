package com.jetbrains.proxy.core.math.bigint.codec.model;

/** A private RSA key with its CRT parts; the codec checks for it and reaches its parts by member id. */
public class Literal extends Expression {
  private Literal() {
    super(true, null, null);
  }
}
