// Stand-in for the host IDE platform: network helpers (a Kotlin object, called through INSTANCE).
package com.intellij.util.io;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.UnknownHostException;
import javax.net.ssl.SSLException;

public final class NetUtils {
  public static final NetUtils INSTANCE = new NetUtils();

  private NetUtils() {
  }

  /** A hint on what to check for a network error, or null when there is none to give. */
  public String getNetworkErrorSolutionMessage(IOException error, boolean proxyConfigured) {
    if (error instanceof UnknownHostException || error instanceof NoRouteToHostException) {
      return proxyConfigured ? "Check the proxy settings." : "Check the network connection.";
    }
    if (error instanceof ConnectException) return "Check that the server is running and reachable.";
    if (error instanceof SSLException) return "Check the server's certificate.";
    return null;
  }
}
