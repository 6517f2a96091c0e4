package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.getOrCreateExtension
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.util.reactive.Signal
import java.util.UUID

/** The fingerprints of the sessions the host has run. */
data class FingerprintsData(val fingerprints: List<String>)

/** A log archive sent between host and client, by its transfer name and id. */
data class LogFileData(val name: String, val uuid: UUID)

/** Diagnostics between host and client: the host asks the client for its logs. */
class DiagnosticsModel {
  /** The client collects its logs and sends them ([FileTransmissionModel.fileSent]); null when it has none. */
  val getLog = RdCall<Unit, LogFileData?>()
}

/** Files sent between host and client, whole. */
class FileTransmissionModel {
  /** Host to client. */
  val sendFile = Signal<Pair<FileTransmissionRequest, ByteArray>>()
  /** Client to host. */
  val fileSent = Signal<Pair<FileTransmissionRequest, ByteArray>>()
}

val IProtocol.diagnosticsModel: DiagnosticsModel
  get() = getOrCreateExtension(DiagnosticsModel::class.java) { DiagnosticsModel() }

val IProtocol.fileTransmissionModel: FileTransmissionModel
  get() = getOrCreateExtension(FileTransmissionModel::class.java) { FileTransmissionModel() }
