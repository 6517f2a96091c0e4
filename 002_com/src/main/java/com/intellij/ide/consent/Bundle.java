package com.intellij.ide.consent;

import com.intellij.ide.IdeBundle;

/** The consent texts: messages of the IDE bundle. */
public final class Bundle {
  private Bundle() {
  }

  public static String message(String key, long seed, Object[] params) {
    return IdeBundle.message(key, params);
  }
}
