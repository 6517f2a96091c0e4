// Stand-in for the host IDE platform: opens a URL in the system browser; without one the URL goes to stderr.
package com.intellij.ide;

import java.awt.Desktop;
import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.net.URI;
import java.net.URL;

public final class BrowserUtil {
  private BrowserUtil() {
  }

  public static void browse(String url) {
    browse(URI.create(url));
  }

  public static void browse(URL url) {
    browse(url.toString());
  }

  public static void browse(URI uri) {
    if (!GraphicsEnvironment.isHeadless() && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
      try {
        Desktop.getDesktop().browse(uri);
        return;
      }
      catch (IOException e) {
        System.err.println("cannot open browser: " + e);
      }
    }
    System.err.println("open in browser: " + uri);
  }
}
