// Stand-in for the licence-server client: a licence server failure.
package com.jetbrains.license.server;

public class LicenseServerException extends Exception {
  public LicenseServerException(String message) {
    super(message);
  }
}
