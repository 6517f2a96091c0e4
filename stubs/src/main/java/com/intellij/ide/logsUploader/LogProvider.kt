// Stand-in for the host IDE platform: adds log files to the ones the logs uploader collects.
package com.intellij.ide.logsUploader

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project
import java.nio.file.Path

interface LogProvider {
  data class LogsEntry(val entryName: String, val files: List<Path>)

  fun getAdditionalLogFiles(project: Project?): List<LogsEntry>

  companion object {
    @JvmField val EP = ExtensionPointName<LogProvider>("com.intellij.logsUploader.logProvider")
  }
}
