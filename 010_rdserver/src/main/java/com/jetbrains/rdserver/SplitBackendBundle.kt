package com.jetbrains.rdserver

import com.intellij.DynamicBundle

/** Messages of the host side, from the `messages.SplitBackendBundle` resource bundle; a missing key reads as `!key!`. */
object SplitBackendBundle : DynamicBundle("messages.SplitBackendBundle", { "!$it!" }) {
  fun message(key: String, vararg params: Any?): String = getMessage(key, *params)
}
