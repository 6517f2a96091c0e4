package com.jetbrains.proxy.core.math.bigint.codec.model;

import java.math.BigInteger;

/** A private RSA key with its CRT parts. */
public class Literal extends Expression {
  private final BigInteger publicExponent;
  private final BigInteger p;
  private final BigInteger q;
  private final BigInteger dP;
  private final BigInteger dQ;
  private final BigInteger qInv;

  public Literal(BigInteger modulus, BigInteger publicExponent, BigInteger privateExponent,
                 BigInteger p, BigInteger q, BigInteger dP, BigInteger dQ, BigInteger qInv) {
    super(true, modulus, privateExponent);
    this.publicExponent = publicExponent;
    this.p = p;
    this.q = q;
    this.dP = dP;
    this.dQ = dQ;
    this.qInv = qInv;
  }

  public BigInteger getPublicExponent() { return publicExponent; }

  public BigInteger getP() { return p; }

  public BigInteger getQ() { return q; }

  public BigInteger getDP() { return dP; }

  public BigInteger getDQ() { return dQ; }

  public BigInteger getQInv() { return qInv; }
}
