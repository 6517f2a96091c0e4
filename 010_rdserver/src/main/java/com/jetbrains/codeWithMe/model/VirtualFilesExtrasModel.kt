package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.reactive.Signal

/** Extra data of one file from one provider, as JSON. */
data class VirtualFileExtraDataHolder(val providerId: String, val fileId: RdFileId, val json: String)

/** Extra file data sent from the host to its client. */
class VirtualFilesExtrasModel {
  val sendExtraData = Signal<VirtualFileExtraDataHolder>()
}

val Solution.virtualFilesExtrasModel: VirtualFilesExtrasModel
  get() = getOrCreateExtension(VirtualFilesExtrasModel::class.java) { VirtualFilesExtrasModel() }
