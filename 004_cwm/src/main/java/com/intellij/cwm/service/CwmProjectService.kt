package com.intellij.cwm.service

import com.intellij.openapi.components.Service
import com.intellij.openapi.project.Project
import com.jetbrains.rd.platform.util.idea.LifetimedService

@Service(Service.Level.PROJECT)
internal class CwmProjectService(project: Project) : LifetimedService() {
  companion object

  val controller = SessionController(project, serviceLifetime)
}
