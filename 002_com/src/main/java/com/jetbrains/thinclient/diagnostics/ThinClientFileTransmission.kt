package com.jetbrains.thinclient.diagnostics

import com.jetbrains.rd.ide.model.FileTransmissionRequest
import kotlinx.coroutines.CompletableDeferred
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/** Files sent by the host on request; a receiver waits until its file has arrived. */
class ThinClientFileTransmission {
  private val transfers = ConcurrentHashMap<FileTransmissionRequest, CompletableDeferred<File>>()

  private fun transfer(request: FileTransmissionRequest) = transfers.computeIfAbsent(request) { CompletableDeferred() }

  fun fileReceived(request: FileTransmissionRequest, file: File) { transfer(request).complete(file) }

  /** Waits for the file of [request]; cancelling the caller stops the wait. */
  suspend fun receiveFileAsyncCancellable(request: FileTransmissionRequest): File =
    try { transfer(request).await() } finally { transfers.remove(request)?.takeUnless { it.isCompleted }?.cancel() }
}
