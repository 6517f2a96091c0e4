// Stand-in for the host IDE platform: loads SVG images. The stand-in has no SVG renderer: loading fails with an IOException.
package com.intellij.util;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class SVGLoader {
  private SVGLoader() {
  }

  public static Image load(InputStream stream, float scale) throws IOException {
    throw new IOException("no SVG renderer in this build");
  }

  public static Image load(URL url, float scale) throws IOException {
    throw new IOException("no SVG renderer in this build: " + url);
  }
}
