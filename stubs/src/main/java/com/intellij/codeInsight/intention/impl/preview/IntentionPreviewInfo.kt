// Stand-in for the host IDE platform: what applying an intention would do: a text diff, an HTML description, or nothing.
package com.intellij.codeInsight.intention.impl.preview

sealed class IntentionPreviewInfo {
  object Empty : IntentionPreviewInfo()
  class Diff(val original: String, val modified: String) : IntentionPreviewInfo()
  class Html(val content: String) : IntentionPreviewInfo()
}
