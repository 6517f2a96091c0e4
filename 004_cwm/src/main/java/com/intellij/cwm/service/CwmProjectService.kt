/*
 * Gives each project one service that builds a session controller from the project and the
 * service's lifetime, and getInstance fetches that service from the project.
 */
package com.intellij.cwm.service

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.rd.platform.util.idea.LifetimedService

@Service(Service.Level.PROJECT)
internal class CwmProjectService(project: Project) : LifetimedService() {
  companion object {
    fun getInstance(project: Project): CwmProjectService = project.service<CwmProjectService>()
  }

  val sessionController = SessionController(project, serviceLifetime)
}
