package com.jetbrains.thinclient.editors

import com.intellij.openapi.project.Project

// Notify about imported configs unless the project is already disposed
internal fun ThinClientStartupActivity.notifyImportedConfigs(project: Project) {
  if (project.isDisposed) return
  notifyAboutImportedConfigs(project)
}
