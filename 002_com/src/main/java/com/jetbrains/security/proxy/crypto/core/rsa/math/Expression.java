package com.jetbrains.security.proxy.crypto.core.rsa.math;

import java.math.BigInteger;

/** The RSA key of {@link com.jetbrains.proxy.core.math.bigint.codec.model.Expression} under another name, made with a split seed. */
public class Expression extends com.jetbrains.proxy.core.math.bigint.codec.model.Expression {
  public Expression(char keyHigh, int keyMiddle, boolean isPrivate, BigInteger modulus, BigInteger exponent, int keyLow) {
    super(isPrivate, modulus, exponent);
  }
}
