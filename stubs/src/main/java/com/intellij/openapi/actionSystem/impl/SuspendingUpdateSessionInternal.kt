// Stand-in for the host IDE platform: walks what an update session has cached (per action and cache key).
package com.intellij.openapi.actionSystem.impl

import com.intellij.openapi.actionSystem.AnAction

interface SuspendingUpdateSessionInternal : SuspendingUpdateSession {
  fun visitCaches(visitor: (action: AnAction, key: String, value: Any) -> Unit)
}
