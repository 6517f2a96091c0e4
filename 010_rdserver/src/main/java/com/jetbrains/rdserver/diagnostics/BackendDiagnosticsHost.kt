package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.platform.util.progress.ProgressReporter
import com.jetbrains.codeWithMe.model.LogFileData
import com.jetbrains.codeWithMe.model.diagnosticsModel
import com.jetbrains.codeWithMe.model.fileTransmissionModel
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.protocol
import kotlinx.coroutines.future.await
import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap

/** Diagnostics of one client: asks it for its logs. */
class BackendDiagnosticsHost(private val session: ClientAppSession) {
  suspend fun getLog(): LogFileData? = session.protocol.diagnosticsModel.getLog.startSuspending(Unit)

  companion object {
    fun getInstance(session: ClientAppSession): BackendDiagnosticsHost = session.service()
  }
}

/** Sends files to one client and takes the files it sends. */
class FileTransmissionHost(private val session: ClientAppSession) {
  private val received = ConcurrentHashMap<FileTransmissionRequest, CompletableFuture<File>>()
  private val lifetime = LifetimeDefinition()

  init {
    session.protocol.fileTransmissionModel.fileSent.advise(lifetime) { (request, bytes) ->
      val file = File.createTempFile("transfer", "-" + request.name).apply { writeBytes(bytes) }
      received.computeIfAbsent(request) { CompletableFuture() }.complete(file)
    }
  }

  fun sendFileAsync(file: File, request: FileTransmissionRequest): CompletableFuture<Unit> =
    CompletableFuture.supplyAsync { session.protocol.fileTransmissionModel.sendFile.fire(request to file.readBytes()) }

  /** The file the client sends under [request], once it has arrived. */
  fun receiveFileAsync(request: FileTransmissionRequest): CompletableFuture<File> = received.computeIfAbsent(request) { CompletableFuture() }
}

internal fun transmissionHost(session: ClientAppSession): FileTransmissionHost = session.service()

/** Waits for the log archive the client sends as [fileData]. */
internal suspend fun transmitLog(fileData: LogFileData, clientName: String, session: ClientAppSession): File? =
  transmissionHost(session).receiveFileAsync(FileTransmissionRequest(fileData.name, fileData.uuid)).await()

/** The logs of one client: (archive, client name, why there is none). */
internal suspend fun ProgressReporter.collectSessionLogs(session: ClientAppSession): Triple<File?, String, String?> =
  try { Triple(getLogsFromClient(session), session.name, null) }
  catch (e: Exception) { Triple(null, session.name, e.message ?: e.toString()) }
  finally { stepDone() }
