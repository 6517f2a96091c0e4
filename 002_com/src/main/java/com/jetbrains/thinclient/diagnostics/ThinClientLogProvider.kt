/*
 * Gathers extra log folders for upload by scanning the IDE log home for session folders whose
 * names are timestamp-shaped, then splitting them into two labeled entries. When a project is
 * given, it asks the host through the solution model for its session fingerprints, waiting up to
 * ten seconds. Folders whose sessions JSON shares a fingerprint with the host go into the first
 * entry, and the rest go into the second. An exception during the scan is logged and yields an
 * empty list.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.ide.logsUploader.LogProvider
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.codeWithMeDiagnosticsModel
import com.jetbrains.rd.platform.codeWithMe.fingerprint.Fingerprint
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.thinclient.connection.solutionModel
import kotlinx.coroutines.withTimeoutOrNull
import java.nio.file.Path
import kotlin.io.path.name
import kotlin.time.Duration.Companion.seconds

private val LOG = logger<ThinClientLogProvider>()

class ThinClientLogProvider : LogProvider {
  companion object {
    /**
     * Measured in seconds, through the Duration conversion at the call site.
     */
    const val GET_FINGERPRINTS_TIMEOUT = 10
  }

  override fun getAdditionalLogFiles(project: Project?): List<LogProvider.LogsEntry> {
    // Matches eight digits, a dash and six digits, e.g. "12345678-123456".
    val r = Regex("\\d{8}-\\d{6}")
    val candidateIdeLog = PathManager.getLogDir()
    // When the log directory is a per-session one, its siblings are scanned from the parent
    val logDir = if (r.matches(candidateIdeLog.name)) candidateIdeLog else null
    val home = if (logDir != null) candidateIdeLog.parent else candidateIdeLog

    try {
      // Stays null when there is no project or when the host does not answer before the timeout.
      val fingerprints = project?.let {
        return@let runBlockingCancellable {
          withTimeoutOrNull(GET_FINGERPRINTS_TIMEOUT.seconds) {
            it.solutionModel().codeWithMeDiagnosticsModel.getFingerprints.startSuspending(Unit)
          }
        }
      }?.fingerprints

      val matching = mutableListOf<Path>()
      val others = mutableListOf<Path>()

      // listFiles gives null when home cannot be listed, and then home itself is returned as one
      // unlabeled entry.
      val files = home.toFile().listFiles() ?: return listOf(
        LogProvider.LogsEntry("", listOf(home))
      )

      files.forEach { file ->
        if (!file.isDirectory || !r.matches(file.name)) {
          return@forEach
        }

        val sessionsFile = file.resolve(FingerprintJsonManager.SESSIONS_JSON)

        val currentFingerprints = if (sessionsFile.exists()) {
          FingerprintJsonManager().getFingerprints(sessionsFile.toPath(), false)
        } else {
          listOf()
        }

        if (!hasMatchingFp(currentFingerprints, fingerprints)) {
          // An empty host list is not null, so in that case every folder without a match goes to
          // others, even the current session's.
          if (fingerprints == null) {
            // Without host fingerprints, only the current session's log directory counts as matching.
            if (file.name == logDir?.name) {
              matching.add(file.toPath())
            } else {
              others.add(file.toPath())
            }
          } else {
            others.add(file.toPath())
          }
        } else {
          matching.add(file.toPath())
        }
      }
      return listOf(
        LogProvider.LogsEntry("Client's and Host's", matching),
        LogProvider.LogsEntry("Others'", others)
      )
    } catch (e: Exception) {
      LOG.error("Failed to scan the directory for log files", e)
      return listOf()
    }
  }

  private fun hasMatchingFp(clientFingerprints: List<Fingerprint>?, hostFingerprints: List<String>?): Boolean {
    // Treated as no match, so the caller decides by whether the list is null.
    if (hostFingerprints.isNullOrEmpty()) return false

    val file = clientFingerprints ?: return false

    // One shared fingerprint is enough to count as a match.
    return file.any { hostFingerprints.contains(it.fingerprint) }
  }
}
