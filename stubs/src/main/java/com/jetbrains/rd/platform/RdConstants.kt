// Stand-in for the host remote-dev platform: shared constants.
package com.jetbrains.rd.platform

object RdConstants {
  /** Characters a user name may not hold: control and format characters. */
  @JvmField val notAllowedNameCharactersRegex: Regex = Regex("[\\p{Cc}\\p{Cf}]")
}
