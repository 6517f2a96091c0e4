package com.jetbrains.certpath;

/** The certificate chain does not check out. */
public class ValidationException extends Exception {
  public ValidationException(CertPathVerifier verifier, String message) {
    super(message);
  }
}
