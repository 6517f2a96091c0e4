package com.intellij.ide.crypto.keys;

/** Key runtime of the string decoder. The key material is withheld: nothing is derived. */
public final class KeySource {
  private KeySource() {}

  public static KeySource of(long a, long b, Object salt) { return new KeySource(); }

  public long derive(long seed) { throw new IllegalStateException("key material withheld: no key is derived for " + seed); }
}
