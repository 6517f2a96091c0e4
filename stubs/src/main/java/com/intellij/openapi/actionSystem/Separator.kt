// Stand-in for the host IDE platform: a separator between actions of a group.
package com.intellij.openapi.actionSystem

open class Separator @JvmOverloads constructor(val text: String? = null) : AnAction(text) {
  companion object {
    @JvmStatic fun getInstance(): Separator = Separator()
    @JvmStatic fun create(): Separator = Separator()
  }
}
