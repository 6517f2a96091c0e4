// Stand-in for the host IDE platform: finds the actions that descriptors register under `<actions>`, by id.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.ide.plugins.PluginDescriptors
import java.util.concurrent.ConcurrentHashMap

open class ActionManager {
  private val actions = ConcurrentHashMap<String, AnAction>()

  /** The action registered under [id], created once; null when none is. */
  open fun getAction(id: String): AnAction? = actions[id] ?: synchronized(actions) {
    actions[id] ?: PluginDescriptors.extensions("action").firstOrNull { it["id"] == id }?.let { r ->
      (ExtensionPointName.instantiate(r) as AnAction)
        .also { actions[id] = it }
    }
  }

  open fun getId(action: AnAction): String? = actions.entries.firstOrNull { it.value === action }?.key

  open fun registerAction(id: String, action: AnAction) { actions[id] = action }

  companion object {
    private val manager: ActionManager by lazy { com.intellij.openapi.actionSystem.ex.ActionManagerEx() }
    @JvmStatic fun getInstance(): ActionManager = manager
  }
}
