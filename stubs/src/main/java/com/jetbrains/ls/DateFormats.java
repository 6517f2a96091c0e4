// Stand-in for the licence-server client: the date format of its messages.
package com.jetbrains.ls;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class DateFormats {
  private DateFormats() {
  }

  /** A new ISO-8601 UTC format (formats are not thread-safe, so each call makes one). */
  public static DateFormat dateFormat() {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format;
  }
}
