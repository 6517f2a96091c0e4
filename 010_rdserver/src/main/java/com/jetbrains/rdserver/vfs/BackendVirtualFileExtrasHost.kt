package com.jetbrains.rdserver.vfs

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.vfs.VirtualFileCustomDataProvider
import com.jetbrains.rd.ide.model.RdFileId

/** Sends the extra data of files to one client's project session. */
class BackendVirtualFileExtrasHost(private val projectSession: ClientProjectSession) {
  fun syncFileData(ext: VirtualFileCustomDataProvider<*>, fileId: RdFileId, json: String) =
    SyncFileDataLambda(projectSession, ext, fileId, json).syncData()
}
