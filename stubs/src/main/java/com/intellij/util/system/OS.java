// Stand-in for the host IDE platform: the operating system this runs on, from os.name.
package com.intellij.util.system;

import java.util.Locale;

public enum OS {
  Windows, macOS, Linux, FreeBSD, Other;

  public static final OS CURRENT = of(System.getProperty("os.name", ""));

  private static OS of(String name) {
    String n = name.toLowerCase(Locale.ROOT);
    if (n.startsWith("windows")) return Windows;
    if (n.startsWith("mac")) return macOS;
    if (n.startsWith("linux")) return Linux;
    if (n.startsWith("freebsd")) return FreeBSD;
    return Other;
  }
}
