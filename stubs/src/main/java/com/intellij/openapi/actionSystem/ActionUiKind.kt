// Stand-in for the host IDE platform: where an action is shown.
package com.intellij.openapi.actionSystem

class ActionUiKind private constructor(val name: String) {
  override fun toString() = name

  companion object {
    @JvmField val NONE = ActionUiKind("NONE")
    @JvmField val TOOLBAR = ActionUiKind("TOOLBAR")
    @JvmField val POPUP = ActionUiKind("POPUP")
  }
}
