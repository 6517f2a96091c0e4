package com.intellij.ide.remote;

/** A licence server failure. */
public class LicenseServerException extends Exception {
  public LicenseServerException() {
  }

  public LicenseServerException(String message) {
    super(message);
  }
}
