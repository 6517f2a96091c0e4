// Stand-in for the host IDE platform: human-readable durations.
package com.intellij.openapi.util.text

object Formats {
  /** "1 h 2 m 3 s 4 ms" style, leaving out zero parts ("0 ms" for zero). */
  @JvmStatic
  fun formatDuration(duration: java.time.Duration): String = formatDuration(duration.toMillis())

  @JvmStatic
  fun formatDuration(millis: Long): String {
    val parts = listOf(millis / 86_400_000 to "d", millis / 3_600_000 % 24 to "h", millis / 60_000 % 60 to "m",
                       millis / 1000 % 60 to "s", millis % 1000 to "ms").filter { it.first != 0L }
    return if (parts.isEmpty()) "0 ms" else parts.joinToString(" ") { "${it.first} ${it.second}" }
  }
}
