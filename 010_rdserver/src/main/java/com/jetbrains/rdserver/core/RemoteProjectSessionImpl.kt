package com.jetbrains.rdserver.core

import com.intellij.ide.plugins.PluginDescriptors
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientProjectSessionImpl
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.Solution
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A remote client's session in [project], talking through [solution]. */
open class RemoteProjectSessionImpl(project: Project, appSession: RemoteAppSessionImpl, val solution: Solution) :
  ClientProjectSessionImpl(project, appSession) {

  /** Creates, in [scope], the registered project services that belong to a client session. */
  fun preloadServices(scope: CoroutineScope) {
    for (registration in PluginDescriptors.extensions("com.intellij.projectService")) {
      val implementation = registration.loadClass(registration.implementationClass!!)
      if (implementation.declaredConstructors.none { c -> c.parameterTypes.any { it == ClientProjectSession::class.java } }) continue
      val serviceClass = registration["serviceInterface"]?.let(registration::loadClass) ?: implementation
      scope.launch { getService(serviceClass) }
    }
  }
}
