package com.jetbrains.rdserver.core

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** Told when a client's project session starts: first to set up listeners, then once its solution is open. */
interface RemoteClientSessionListener {
  fun runClientListener(lifetime: LifetimeDefinition, session: RemoteProjectSessionImpl) {}
  fun runClientSession(lifetime: LifetimeDefinition, session: RemoteProjectSessionImpl, solution: Solution) {}

  companion object {
    val EP = ExtensionPointName<RemoteClientSessionListener>("com.intellij.remoteClientSessionListener")

    /** All registered listeners as one. */
    val all: RemoteClientSessionListener = object : RemoteClientSessionListener {
      override fun runClientListener(lifetime: LifetimeDefinition, session: RemoteProjectSessionImpl) =
        EP.extensionList.forEach { it.runClientListener(lifetime, session) }
      override fun runClientSession(lifetime: LifetimeDefinition, session: RemoteProjectSessionImpl, solution: Solution) =
        EP.extensionList.forEach { it.runClientSession(lifetime, session, solution) }
    }
  }
}
