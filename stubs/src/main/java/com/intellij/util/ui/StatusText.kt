// Stand-in for the host IDE platform: the text an empty component shows.
package com.intellij.util.ui

open class StatusText {
  var text: String = ""
    private set

  fun setText(text: String): StatusText = apply { this.text = text }
  fun clear(): StatusText = apply { text = "" }
}
