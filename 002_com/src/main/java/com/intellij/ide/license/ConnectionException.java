package com.intellij.ide.license;

/** A licensing request that failed. The key-split constructor takes the key in three parts, as the callers pass it. */
public class ConnectionException extends Exception {
  private final long key;
  private final String detail;

  public ConnectionException(String message, char keyHigh, int keyMid, int keyLow, String detail) {
    this((long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48, message, detail);
  }

  public ConnectionException(long key, String message) {
    this(key, message, null);
  }

  private ConnectionException(long key, String message, String detail) {
    super(message);
    this.key = key;
    this.detail = detail;
  }
}
