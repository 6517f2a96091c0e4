package com.jetbrains.proxy.core.math.bigint.codec.model;

import com.jetbrains.proxy.core.math.bigint.codec.Handler;
import java.math.BigInteger;

/** An RSA key: modulus and exponent, private or public. */
public class Expression implements Handler {
  private final boolean isPrivate;
  private final BigInteger modulus;
  private final BigInteger exponent;

  public Expression(boolean isPrivate, BigInteger modulus, BigInteger exponent) {
    this.isPrivate = isPrivate;
    this.modulus = modulus;
    this.exponent = exponent;
  }

  public boolean isPrivate() { return isPrivate; }

  public BigInteger getModulus() { return modulus; }

  public BigInteger getExponent() { return exponent; }
}
