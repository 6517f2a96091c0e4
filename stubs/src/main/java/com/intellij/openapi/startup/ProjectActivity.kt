// Stand-in for the host IDE platform: activities run when a project opens.
package com.intellij.openapi.startup

import com.intellij.openapi.project.Project

interface ProjectActivity {
  suspend fun execute(project: Project)
}

interface StartupActivity {
  fun runActivity(project: Project)
}
