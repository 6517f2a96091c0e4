package com.jetbrains.thinclient

import com.intellij.DynamicBundle

/** The thin client's texts (messages/PlatformFrontendSplitBundle.properties); a missing key reads "!key!". */
object PlatformFrontendSplitBundle : DynamicBundle("messages.PlatformFrontendSplitBundle", { "!$it!" }) {
  fun message(key: String, vararg params: Any): String = getMessage(key, *params)
}
