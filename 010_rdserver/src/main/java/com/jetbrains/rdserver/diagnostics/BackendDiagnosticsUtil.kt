/*
 * Builds one diagnostic log archive on the backend and can hand it to a requesting client session.
 * getLogsFromBackend asks that session's user for consent unless the session is the owner. It then
 * calls collectLogsBackend, which can pull logs from every other remote client at once through
 * collectClientLogs and merges them into a temporary zip via archiveUserLogs. The zip is sent as a
 * file transfer and deleted once the transfer future completes. User-facing texts and file name
 * parts come from decodeString, which decodes entries from arrays filled during initialization and
 * caches each result.
 */
package com.jetbrains.rdserver.diagnostics

import com.intellij.CommonBundle
import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.ide.IdeBundle
import com.intellij.idea.AppMode
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.application.writeIntentReadAction
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.util.NlsContexts
import com.intellij.openapi.util.io.FileUtil
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.intellij.platform.util.coroutines.mapConcurrent
import com.intellij.platform.util.progress.indeterminateStep
import com.intellij.platform.util.progress.reportProgress
import com.intellij.remoteDev.util.addAllFromZip
import com.intellij.util.application
import com.intellij.util.io.Compressor
import com.intellij.util.text.UniqueNameGenerator
import com.jetbrains.codeWithMe.model.FingerprintsData
import com.jetbrains.codeWithMe.model.LogFileData
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.platform.codeWithMe.diagnostics.LogTransmissionException
import com.jetbrains.rd.platform.codeWithMe.diagnostics.deleteTempDirectory
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rdserver.SplitBackendBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

/**
 * Shared by archiveUserLogs and getLogsFromBackend, and named after BackendDiagnosticsHost rather
 * than this file.
 */
internal val logger = logger<BackendDiagnosticsHost>()

/**
 * @return a zipped temporary file containing the collected logs
 */
suspend fun collectLogsBackend(project: Project?, collectClientLogs: Boolean): File {
  // Client logs are gathered only when asked for. Otherwise userLogs is empty and the archive gets
  // no client entries, so it is created empty.
  val userLogs = if (collectClientLogs) withProgress(
    project,
    IdeBundle.message(decodeString(1844941320 - (-24807).toChar().code, 1844810250 + (-3935).toChar().code, 139945369493447L.toInt())),
    true
  ) { collectClientLogs() }
  else emptyList()
  // The name is a prefix that depends on whether this process is a remote dev host, then a
  // separator, then the current time in a fixed pattern. createTempFile adds a suffix and its
  // final true marks the file for deletion when the JVM exits.
  val zipFileName = (if (AppMode.isRemoteDevHost()) decodeString(1844941320 - (-24805).toChar().code, 1844810250 + (-509).toChar().code, 139945369493447L.toInt()) else decodeString(1844941320 - (-24804).toChar().code, -1844941320 + (-2440).toChar().code, 139945369493447L.toInt())) + decodeString(1844941320 - (-24802).toChar().code, 1844941320 - (-9337).toChar().code, 139945369493447L.toInt()) + SimpleDateFormat(decodeString(1844941320 - (-24803).toChar().code, -1844810250 - (-443).toChar().code, 139945369493447L.toInt())).format(Date())
  val zippedLogsFile: File = FileUtil.createTempFile(zipFileName, decodeString(1844941320 - (-24801).toChar().code, 1844941320 - (-20395).toChar().code, 139945369493447L.toInt()), true)
  // Zipping is not cancellable, so the progress UI cannot stop it while the archive is half
  // written.
  withProgress(project, IdeBundle.message(decodeString(1844941320 - (-24799).toChar().code, -1844941320 + (-18857).toChar().code, 139945369493447L.toInt())), cancellable = false) {
    // Compression, reading the client archives and deleting temp files all block, so they run on
    // the IO dispatcher.
    withContext(Dispatchers.IO) {
      // use closes the zip before the function returns, so the caller gets a finished archive.
      Compressor.Zip(zippedLogsFile).use { zip ->
        val prefixGenerator = UniqueNameGenerator()
        // A fresh generator per archive keeps entry prefixes unique only within this zip.
        archiveUserLogs(userLogs, prefixGenerator, zip)
      }
    }
  }
  return zippedLogsFile
}

/**
 * Each triple is (archive of one client's logs or null, display name, failure reason or null). A
 * triple with both a file and a reason is archived and also logged.
 */
internal fun archiveUserLogs(
  userLogs: List<Triple<File?, String, String?>>,
  prefixGenerator: UniqueNameGenerator,
  zip: Compressor.Zip,
) {
  userLogs.forEach { (logDir, prefix, failureReason) ->
    val sanitizedPrefix = prefixGenerator.generateUniqueName(FileUtil.sanitizeFileName(prefix))
    logDir?.let {
      // The client file is read as a zip and its entries are copied under the prefix.
      zip.addAllFromZip(it.toPath(), sanitizedPrefix)
      // Deletion comes only after copying. If the copy throws, the temp file stays and the
      // exception leaves the loop, skipping later clients.
      deleteTempDirectory(it.toPath())
    }
    // A failure reason never stops the loop; it is logged as an error together with the
    // unsanitized name.
    failureReason?.let {
      logger.error(decodeString(-1590665520 - (-4983).toChar().code, -1590665520 - (-2012).toChar().code, 63043120717665L.toInt()) + prefix + decodeString(-1590665520 - (-4982).toChar().code, 1590796590 - (-22005).toChar().code, 63043120717665L.toInt()) + it)
    }
  }
}

/**
 * Only the fingerprint values read from the project fingerprint file are kept.
 */
fun getFingerprints(): FingerprintsData {
  val fingerprintJsonManager = FingerprintJsonManager()
  return FingerprintsData(
    fingerprintJsonManager
      .getFingerprints(fingerprintJsonManager.getProjectFingerprintFilePath(), true)
      .map { it.fingerprint }
  )
}

/**
 * Returns null when the user refuses or when collecting or starting the transfer throws; any
 * Throwable is caught and logged as a warning.
 */
suspend fun getLogsFromBackend(projectId: RdProjectId?, session: ClientAppSession): LogFileData? {
  logger.info(decodeString(-573693390 + (-26822).toChar().code, -573693390 + (-17781).toChar().code, 73453104338004L.toInt()))
  val clientName = session.name
  // The session name is passed as the client description shown in the consent dialog.
  if (!askForLogCollection(projectId, session, clientName)) {
    return null
  }
  val file: File = try {
    // A null or unresolved project id yields a null project, so collection runs without a
    // background progress indicator.
    val project = projectId?.toProject()
    collectLogsBackend(project, true)
  }
  catch (t: Throwable) {
    logger.warn(decodeString(-573693390 + (-26819).toChar().code, -573693390 + (-11076).toChar().code, 73453104338004L.toInt()), t)
    return null
  }
  return try {
    // The transmission host is obtained on the EDT.
    val host = withContext(Dispatchers.EDT) { transmissionHost(session) }
    val fileData = FileTransmissionRequest(decodeString(-573693390 + (-26821).toChar().code, 573693390 - (-24522).toChar().code, 73453104338004L.toInt()), UUID.randomUUID())

    // sendFileAsync only starts the transfer. The returned data can describe a transfer that is
    // still running.
    val ft = host.sendFileAsync(file, fileData)
    // handleAsync runs whether the transfer succeeds or fails, so the archive is removed in both
    // cases.
    ft.handleAsync { _, _ ->
      deleteTempDirectory(file.toPath()) //delete the log archive after transmitting it
    }
    LogFileData(fileData.name, fileData.uuid)
  }
  catch (t: Throwable) {
    // Uses the same warning as a collection failure.
    logger.warn(decodeString(-573693390 + (-26819).toChar().code, -573693390 + (-11076).toChar().code, 73453104338004L.toInt()), t)
    null
  }
}

private suspend fun askForLogCollection(
  projectId: RdProjectId?,
  session: ClientAppSession,
  clientDescription: String,
): Boolean {
  // The owner is not asked; its request always proceeds.
  if (session.isOwner) {
    return true
  }
  // The dialog runs on the EDT under the local client id, so it appears in this process's own UI
  // rather than being routed to a remote client.
  return withContext(Dispatchers.EDT + ClientId.localId.asContextElement()) {
    writeIntentReadAction {
      val project = projectId?.toProject()
      // The message embeds the client description and the local log directory path.
      val message =
        SplitBackendBundle.message(AskForLogCollectionStrings.decodeString(516284730 + (-30682).toChar().code, -516284730 - (-31684).toChar().code, 83716986240127L.toInt()), clientDescription, PathManager.getLogPath())
      val dialogResult = Messages.showOkCancelDialog(project, message, PlatformSplitBundle.message(
        AskForLogCollectionStrings.decodeString(516284730 + (-30680).toChar().code, -516284730 - (11817), 83716986240127L.toInt())), SplitBackendBundle.message(AskForLogCollectionStrings.decodeString(516284730 + (-30677).toChar().code, -516284730 - (23228), 83716986240127L.toInt())), CommonBundle.getCancelButtonText(),
                                                     Messages.getWarningIcon())
      // Only OK counts as consent; Cancel or closing the dialog returns false.
      dialogResult == Messages.OK
    }
  }
}

private suspend fun collectClientLogs(): List<Triple<File?, String, String?>> {
  // If the current session is remote, its own client id is excluded, so that frontend is not asked
  // for logs here.
  val currentSession = ClientSessionsUtil.getCurrentSession(application)
  val hostFrontendId = if (currentSession.isRemote) currentSession.clientId else null
  // Gathers remote sessions from every project of the current session. distinct makes a client
  // joined to several projects contribute once.
  val clients = currentSession.projectSessions
    .flatMap { ClientSessionsManager.Companion.getProjectSessions(it.project, ClientKind.REMOTE) }
    .filter { it.clientId != hostFrontendId }
    .map { it.appSession }
    .distinct()
  // Progress is sized by the number of clients. mapConcurrent queries all of them at the same time
  // and yields one triple per client.
  return reportProgress(clients.size) { reporter ->
    clients.mapConcurrent { clientSession -> reporter.collectSessionLogs(clientSession) }
  }.toList()
}

/**
 * Asks the client's diagnostics host to prepare its own logs; a null answer becomes a
 * LogTransmissionException.
 */
internal suspend fun getLogsFromClient(session: ClientAppSession): File? {
  val clientHost = BackendDiagnosticsHost.getInstance(session)
  val clientName = session.name
  val fileData = clientHost.getLog() ?: //ask client to collect its own logs
                 throw LogTransmissionException(decodeString(2048493030 - (-7166).toChar().code, 2048493030 - (-21227).toChar().code, 138231473966297L.toInt()))
  // The transfer has no measurable progress, so it is reported as an indeterminate step.
  return indeterminateStep(IdeBundle.message(decodeString(2048493030 - (-7169).toChar().code, -2048493030 + (-16146).toChar().code, 138231473966297L.toInt()))) {
    transmitLog(fileData, clientName, session)
  }
}

/**
 * With a project, the action runs under background progress with the given title and
 * cancellability. Without one, it runs in a plain coroutineScope and both title and cancellable
 * are ignored.
 */
private suspend fun <T> withProgress(
  project: Project?,
  @NlsContexts.ProgressTitle title: String,
  cancellable: Boolean,
  action: suspend CoroutineScope.() -> T,
): T =
  if (project != null) {
    withBackgroundProgress(project, title, cancellable, action)
  }
  else {
    coroutineScope(action)
  }

/**
 * Indexed by i % 7 in unpackStrings, so it must hold exactly seven entries.
 */
private val stringMask = intArrayOf(13, 95, 117, 99, 31, 108, 3)

/**
 * Filled in two passes; the second pass starts at the index the first one returns.
 */
private val encodedStrings = arrayOfNulls<String>(24).also {
  unpackStrings(it, unpackStrings(it, 0, "", 34, 86, stringMask), "", 32, 98, stringMask)
}

/**
 * Parallel cache to encodedStrings; a slot stays null until its first decodeString call.
 */
private val decodedStrings = arrayOfNulls<String>(24)

/**
 * Looked up by the low byte of the first encoded char, so it needs 256 entries.
 */
private val stringTable = intArrayOf(
  126, 92, 177, 73, 116, 84, 36, 155, 86, 224, 145, 135, 82, 17, 97, 175,
  206, 63, 230, 53, 180, 108, 242, 52, 141, 72, 81, 61, 238, 124, 208, 195,
  67, 91, 138, 71, 60, 165, 11, 107, 223, 18, 251, 35, 93, 37, 109, 193,
  68, 213, 29, 127, 148, 112, 167, 227, 220, 45, 22, 197, 215, 207, 153, 114,
  125, 184, 161, 232, 76, 210, 245, 243, 254, 111, 41, 95, 134, 226, 250, 182,
  74, 221, 231, 211, 186, 159, 20, 56, 234, 4, 8, 34, 115, 131, 128, 255,
  252, 27, 90, 42, 169, 103, 185, 119, 176, 10, 146, 212, 217, 191, 58, 55,
  88, 214, 188, 117, 121, 209, 196, 87, 172, 156, 154, 229, 96, 179, 253, 26,
  137, 59, 83, 104, 236, 166, 19, 3, 102, 235, 216, 30, 136, 140, 57, 205,
  150, 163, 1, 147, 44, 192, 144, 24, 48, 80, 240, 248, 157, 25, 46, 241,
  142, 51, 149, 201, 122, 64, 123, 143, 43, 194, 187, 130, 204, 170, 13, 246,
  14, 189, 0, 152, 199, 151, 181, 218, 132, 47, 77, 2, 15, 178, 133, 75,
  247, 225, 198, 16, 113, 129, 94, 7, 237, 228, 85, 50, 79, 65, 173, 100,
  106, 239, 158, 202, 200, 233, 70, 78, 32, 31, 110, 21, 28, 66, 9, 249,
  222, 54, 39, 6, 244, 98, 168, 38, 101, 105, 174, 164, 120, 5, 183, 69,
  203, 190, 171, 139, 118, 23, 33, 219, 40, 49, 62, 162, 89, 160, 12, 99
)

/**
 * Call sites pass arithmetic expressions. Only their xor with the salt, taken in decodeFromTable,
 * selects the slot.
 */
private fun decodeString(index: Int, seed: Int, key: Int): String =
  decodeFromTable(encodedStrings, decodedStrings, stringTable, -0x52d8, index, seed, key)

/**
 * Fills [out] from [offset] with the length-prefixed segments of [blob], each unmasked with [key] and [mask].
 * The first segment's length is [firstLength]; returns the next free index of [out].
 */
private fun unpackStrings(out: Array<String?>, offset: Int, blob: String, firstLength: Int, key: Int, mask: IntArray): Int {
  // next is the output slot to write; start points at the first char of the current segment inside
  // blob.
  var next = offset
  var length = firstLength
  var start = 0
  while (true) {
    val chars = blob.substring(start, start + length).toCharArray()
    var i = 0
    do {
      // Each char is xored with key xor mask[i % 7]. For example, key 86 and mask[0] 13 give 91,
      // and char code 65 becomes 26.
      chars[i] = (chars[i].code xor (key xor mask[i % 7])).toChar()
      i++
    }
    while (i < chars.size)
    // Interning lets equal segments share one String instance.
    out[next++] = String(chars).intern()
    start += length
    // The loop ends exactly when the cursor reaches or passes the end of the blob, and returns the
    // next free slot.
    if (start >= blob.length) return next
    // The char right after a segment holds the next segment's length and is skipped before that
    // segment is read.
    length = blob[start].code
    start++
  }
}

/**
 * Decodes and caches the string selected by [index] and [key], using [table] and [salt] for the slot and [seed] for the stream.
 */
private fun decodeFromTable(
  encoded: Array<String?>,
  decoded: Array<String?>,
  table: IntArray,
  salt: Int,
  index: Int,
  seed: Int,
  key: Int,
): String {
  // The slot is index xor key xor salt, cut to 16 bits. It must fall inside both arrays or
  // indexing throws.
  val slot = (index xor key xor salt) and 0xffff
  // Each slot is decoded once; later calls reuse the cached String.
  if (decoded[slot] == null) {
    val cs = encoded[slot]!!.toCharArray()
    // The first encoded char picks the shift that both stream keys subtract.
    val shift = table[cs[0].code and 0xff]
    val mixedSeed = seed xor key
    // Starting keys are bytes of seed xor key minus the shift, wrapped into 0..255. For example, a
    // low byte of 10 with shift 30 gives -20, then 236.
    var even = (mixedSeed and 0xff) - shift
    if (even < 0) {
      even += 256
    }
    var odd = ((mixedSeed and 0xffff) ushr 8) - shift
    if (odd < 0) {
      odd += 256
    }
    // Even and odd positions use separate running keys.
    for (i in cs.indices) {
      if (i % 2 == 0) {
        cs[i] = (cs[i].code xor even).toChar()
        // The key is rotated right by 3 within 8 bits and then xored with the char just decoded,
        // so each char affects the next one of the same parity. For example, 236 rotates to 157.
        even = (((even ushr 3) or (even shl 5)) xor cs[i].code) and 0xff
      }
      else {
        cs[i] = (cs[i].code xor odd).toChar()
        odd = (((odd ushr 3) or (odd shl 5)) xor cs[i].code) and 0xff
      }
    }
    // Stored interned, so repeated lookups return the same instance.
    decoded[slot] = String(cs).intern()
  }
  return decoded[slot]!!
}

/**
 * Keeps the consent dialog texts in their own arrays, table and salt, apart from the file-level
 * strings.
 */
private object AskForLogCollectionStrings {
  private val mask = intArrayOf(40, 62, 124, 51, 75, 58, 122)
  private val table = intArrayOf(
    52, 51, 25, 145, 75, 39, 131, 244, 115, 219, 110, 14, 61, 70, 4, 247,
    76, 190, 83, 133, 146, 86, 49, 53, 251, 60, 197, 201, 79, 234, 144, 100,
    33, 23, 135, 213, 30, 98, 171, 192, 119, 55, 111, 147, 126, 7, 230, 107,
    233, 173, 248, 99, 195, 102, 175, 212, 124, 38, 174, 9, 165, 66, 56, 103,
    182, 137, 88, 8, 235, 85, 187, 59, 28, 63, 31, 32, 245, 239, 16, 113,
    62, 122, 71, 217, 162, 220, 226, 123, 18, 207, 161, 253, 78, 209, 160, 250,
    21, 74, 191, 94, 176, 36, 166, 229, 35, 120, 204, 157, 58, 224, 112, 93,
    91, 179, 109, 82, 158, 13, 77, 54, 105, 199, 143, 150, 73, 90, 15, 225,
    243, 141, 97, 210, 151, 114, 218, 172, 48, 10, 200, 177, 17, 41, 169, 40,
    152, 24, 155, 130, 216, 208, 140, 242, 134, 168, 156, 121, 67, 27, 238, 227,
    136, 236, 167, 5, 95, 69, 246, 47, 181, 29, 178, 170, 232, 254, 215, 164,
    138, 116, 221, 159, 89, 163, 3, 154, 185, 57, 44, 206, 19, 50, 43, 241,
    255, 148, 106, 249, 65, 180, 142, 80, 237, 222, 198, 205, 45, 6, 129, 46,
    139, 214, 22, 125, 186, 118, 34, 64, 127, 203, 193, 184, 26, 194, 128, 42,
    189, 149, 0, 72, 132, 117, 196, 211, 37, 202, 240, 20, 108, 11, 252, 1,
    188, 84, 104, 12, 153, 228, 231, 223, 2, 87, 183, 92, 68, 81, 96, 101
  )
  /**
   * Five slots, filled in the same two passes as encodedStrings.
   */
  private val dialogStrings = arrayOfNulls<String>(5).also {
    unpackStrings(it, unpackStrings(it, 0, "", 47, 45, mask), "", 24, 50, mask)
  }
  private val decodedDialogStrings = arrayOfNulls<String>(5)

  /**
   * Same decoding as the top-level decodeString, but over this object's arrays and salt.
   */
  fun decodeString(index: Int, seed: Int, key: Int): String =
    decodeFromTable(dialogStrings, decodedDialogStrings, table, -0x6ae2, index, seed, key)
}
