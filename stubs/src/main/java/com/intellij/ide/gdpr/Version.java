// Stand-in for the host IDE platform: the version of a user agreement (major.minor).
package com.intellij.ide.gdpr;

public final class Version implements Comparable<Version> {
  public static final Version UNKNOWN = new Version(-1, -1);

  private final int major, minor;

  public Version(int major, int minor) { this.major = major; this.minor = minor; }

  public int getMajor() { return major; }

  public int getMinor() { return minor; }

  public boolean isUnknown() { return major < 0; }


  public static Version fromString(String text) {
    if (text == null) return UNKNOWN;
    String[] parts = text.trim().split("\\.");
    try {
      return new Version(Integer.parseInt(parts[0]), parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
    }
    catch (NumberFormatException e) {
      return UNKNOWN;
    }
  }

  @Override public int compareTo(Version o) { return major != o.major ? Integer.compare(major, o.major) : Integer.compare(minor, o.minor); }

  @Override public boolean equals(Object o) { return o instanceof Version v && v.major == major && v.minor == minor; }

  @Override public int hashCode() { return major * 31 + minor; }

  @Override public String toString() { return isUnknown() ? "unknown" : major + "." + minor; }
}
