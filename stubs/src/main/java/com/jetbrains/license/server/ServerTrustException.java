// Stand-in for the licence-server client: the server's certificate is not trusted.
package com.jetbrains.license.server;

public class ServerTrustException extends LicenseServerException {
  public ServerTrustException(String message) {
    super(message);
  }
}
