package com.intellij.cwm.plugin.join

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project

/** The join link of the project's current session (a project service). */
class BackendJoinLinkManager {
  @Volatile var currentSessionId: String? = null
  @Volatile var joinLinkData: Any? = null

  companion object {
    fun getInstance(project: Project): BackendJoinLinkManager = project.service<BackendJoinLinkManager>()
  }
}
