// Stand-in for the host remote-dev platform: the session fingerprints kept as JSON beside the logs.
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import com.intellij.openapi.application.PathManager
import java.nio.file.Files
import java.nio.file.Path

class FingerprintJsonManager {
  /** The fingerprints in [file], none when it cannot be read; [create] makes a missing file empty first. */
  fun getFingerprints(file: Path, create: Boolean): List<Fingerprint> {
    if (create && !Files.exists(file)) Files.writeString(file, "[]")
    val text = runCatching { Files.readString(file) }.getOrNull() ?: return emptyList()
    return ENTRY.findAll(text).map { Fingerprint(it.groupValues[1]) }.toList()
  }

  /** The sessions file of the current log folder. */
  fun getProjectFingerprintFilePath(): Path = PathManager.getLogDir().also { Files.createDirectories(it) }.resolve(SESSIONS_JSON)

  /** Adds [fingerprint] to the sessions file of the current log folder. */
  fun writeSessionFingerprint(fingerprint: Fingerprint) {
    val file = getProjectFingerprintFilePath()
    val all = getFingerprints(file, false) + fingerprint
    Files.writeString(file, all.joinToString(",", "[", "]") { "{\"fingerprint\":\"${it.fingerprint}\"}" })
  }

  companion object {
    const val SESSIONS_JSON: String = "sessions.json"
    private val ENTRY = Regex("\"fingerprint\"\\s*:\\s*\"([^\"]*)\"")
  }
}
