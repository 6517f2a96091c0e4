package com.jetbrains.thinclient.actions.internal

import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import kotlinx.coroutines.CoroutineScope
import java.io.File

// Suspend block run by launchTransfer: waits for the requested file to be received.
internal class FrontendFileTransferSimulationLaunchTransferFile(
  private val fileTransmissionService: ThinClientFileTransmission,
  private val request: FileTransmissionRequest,
) : suspend (CoroutineScope) -> File {
  override suspend fun invoke(scope: CoroutineScope): File =
    fileTransmissionService.receiveFileAsyncCancellable(request)
}
