/*
 * Holds one provider's JSON data for a file, together with the session to send it to, until
 * syncData pushes it to that session's protocol model.
 */
package com.jetbrains.rdserver.vfs

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.vfs.VirtualFileCustomDataProvider
import com.jetbrains.codeWithMe.model.VirtualFileExtraDataHolder
import com.jetbrains.codeWithMe.model.virtualFilesExtrasModel
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rdserver.core.getProtocolModel

internal class SyncFileDataLambda(
  private val projectSession: ClientProjectSession,
  private val ext: VirtualFileCustomDataProvider<*>,
  private val fileId: RdFileId,
  private val json: String
) {
  fun syncData() {
    // Wraps the provider id, file id and JSON in one holder, and fires it on the sendExtraData
    // signal of the session's virtual files extras model.
    getProtocolModel(projectSession).virtualFilesExtrasModel.sendExtraData.fire(
      VirtualFileExtraDataHolder(ext.id, fileId, json))
  }
}
