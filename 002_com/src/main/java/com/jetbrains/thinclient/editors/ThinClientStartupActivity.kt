package com.jetbrains.thinclient.editors

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import java.nio.file.Files

/** Runs when a project opens in the client: tells about the settings imported from the host. */
class ThinClientStartupActivity : ProjectActivity {
  override suspend fun execute(project: Project) {
    notifyImportedConfigs(project)
  }

  /** Names the configs listed in the config folder's marker file, once; the marker is then removed. */
  fun notifyAboutImportedConfigs(project: Project) {
    val marker = PathManager.getConfigDir().resolve(IMPORTED_CONFIGS_MARKER)
    if (!Files.isRegularFile(marker)) return
    val names = Files.readAllLines(marker).filter { it.isNotBlank() }
    Files.delete(marker)
    if (names.isEmpty()) return
    Notification(NOTIFICATION_GROUP, PlatformFrontendSplitBundle.message("notification.imported.configs.title"),
                 names.joinToString(", "), NotificationType.INFORMATION).notify(project)
  }

  companion object {
    const val IMPORTED_CONFIGS_MARKER: String = "imported-configs.txt"
    const val NOTIFICATION_GROUP: String = "ThinClient"
  }
}
