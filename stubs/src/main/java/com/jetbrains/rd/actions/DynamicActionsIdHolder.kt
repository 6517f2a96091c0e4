// Stand-in for the host's action remoting: ids for actions that have none (made at run time), one per action.
package com.jetbrains.rd.actions

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.components.Service
import java.util.IdentityHashMap

@Service
class DynamicActionsIdHolder {
  private val ids = IdentityHashMap<AnAction, String>()

  fun getOrCreateId(action: AnAction): String = synchronized(ids) {
    ids.getOrPut(action) { "dynamic#${ids.size}:${action.javaClass.name}" }
  }
}
