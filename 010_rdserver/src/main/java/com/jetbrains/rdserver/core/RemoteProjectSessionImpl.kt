package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientProjectSessionImpl
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.Solution

/** A remote client's session in [project], talking through [solution]. */
open class RemoteProjectSessionImpl(project: Project, override val appSession: RemoteAppSessionImpl, val solution: Solution) :
  ClientProjectSessionImpl(project, appSession)
