package com.intellij.cwm.plugin.common

import com.intellij.DynamicBundle

/** The plug-in's common texts (messages/CodeWithMeCommonBundle.properties); a missing key reads "!key!". */
object CodeWithMeCommonBundle : DynamicBundle("messages.CodeWithMeCommonBundle", { "!$it!" }) {
  fun message(key: String, vararg params: Any): String = getMessage(key, *params)
}
