// Stand-in for the host IDE platform: 64-bit string hashes.
package com.intellij.openapi.util.text;

public final class StringHash {
  private StringHash() {
  }

  /** A 64-bit hash of the characters (FNV-1a over the UTF-16 units). */
  public static long buz(String s) {
    long h = 0xcbf29ce484222325L;
    for (int i = 0; i < s.length(); i++) {
      h ^= s.charAt(i);
      h *= 0x100000001b3L;
    }
    return h;
  }
}
