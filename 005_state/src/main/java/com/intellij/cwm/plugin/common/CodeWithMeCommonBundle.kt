package com.intellij.cwm.plugin.common

import java.text.MessageFormat
import java.util.ResourceBundle

/** The plug-in's common texts (messages/CodeWithMeCommonBundle.properties); a missing key reads "!key!". */
object CodeWithMeCommonBundle {
  private val bundle by lazy { ResourceBundle.getBundle("messages.CodeWithMeCommonBundle") }

  fun message(key: String, vararg params: Any): String =
    if (bundle.containsKey(key)) MessageFormat.format(bundle.getString(key), *params) else "!$key!"
}
