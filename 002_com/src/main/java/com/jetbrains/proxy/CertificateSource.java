package com.jetbrains.proxy;

/** A plain pair: a licence dialog's title and message, or a certificate's bytes and what they are checked with. */
public class CertificateSource <A, B> {
  private final A first;
  private final B second;

  public CertificateSource(A first, B second) {
    this.first = first;
    this.second = second;
  }

  public A getFirst() {
    return first;
  }

  public B getSecond() {
    return second;
  }
}
