// Stand-in for the host IDE platform: the IDE message bundle. The stand-in has no bundle file: a key it lacks is returned as it is.
package com.intellij.ide;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class IdeBundle {
  private static final String PATH = "messages.IdeBundle";

  private IdeBundle() {
  }

  public static String message(String key, Object... params) {
    String pattern;
    try {
      pattern = ResourceBundle.getBundle(PATH).getString(key);
    }
    catch (MissingResourceException e) {
      pattern = key;
    }
    return params.length == 0 ? pattern : MessageFormat.format(pattern, params);
  }
}
