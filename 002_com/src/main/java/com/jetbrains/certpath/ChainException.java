package com.jetbrains.certpath;

/** A certificate of the chain has been revoked. */
public class ChainException extends Exception {
  public ChainException(CertPathVerifier verifier, String message) {
    super(message);
  }
}
