package com.intellij.cache;

import java.util.Date;

/**
 * A cached licence entry. Its kind tests are one method each; the kinds are letters that the subclasses test
 * against their own kind.
 */
public abstract class AbstractCache implements Component2 {
  private final Date created = new Date();

  /** When this entry was made. */
  public Date getTimestamp(long key) {
    return created;
  }

  /** Kind E. */
  public abstract boolean isFree(long key);

  /** Kind L. */
  public abstract boolean isAvailable(long key);

  /** Kind F. */
  public abstract boolean isEnabled(long key);

  /** Kind P. */
  public abstract boolean isDeprecated(char keyHigh, int keyMiddle, int keyLow);

  /** Kind O. */
  public abstract boolean isPrivate(char keyHigh, int keyMiddle, int keyLow);

  public String getLabel(long key) {
    return getClass().getSimpleName();
  }
}
