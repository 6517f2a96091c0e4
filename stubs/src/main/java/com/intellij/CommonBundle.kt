// Stand-in for the host IDE platform: its common message bundle (messages/CommonBundle.properties when present).
package com.intellij

object CommonBundle : DynamicBundle("messages.CommonBundle") {
  @JvmStatic fun message(key: String, vararg params: Any?): String = getMessage(key, *params)

  @JvmStatic fun getCancelButtonText(): String = message("button.cancel")
}
