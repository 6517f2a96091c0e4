package com.jetbrains.proxy.core.math.bigint.codec.model;

import com.jetbrains.proxy.core.math.bigint.codec.Handler;
import java.math.BigInteger;

/** An RSA key: modulus and exponent, private or public; the codec reaches them by member id. */
public class Expression implements Handler {
  public Expression(boolean isPrivate, BigInteger modulus, BigInteger exponent) {
  }
}
