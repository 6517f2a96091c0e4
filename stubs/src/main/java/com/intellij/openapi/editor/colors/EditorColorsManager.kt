// Stand-in for the host IDE platform: the colour schemes; the global one is in use.
package com.intellij.openapi.editor.colors

open class EditorColorsManager {
  var globalScheme: EditorColorsScheme = EditorColorsScheme("Default")

  companion object {
    @JvmField val TOPIC = com.intellij.util.messages.Topic("EditorColorsListener", EditorColorsListener::class.java)

    private val instance = EditorColorsManager()
    @JvmStatic fun getInstance(): EditorColorsManager = instance
  }
}
