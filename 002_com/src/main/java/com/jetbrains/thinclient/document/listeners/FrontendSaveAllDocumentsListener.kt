package com.jetbrains.thinclient.document.listeners

import com.intellij.ide.SaveAndSyncHandler
import com.intellij.ide.SaveAndSyncHandlerListener

/** Sends the client's save and refresh to the host, while a save marker is set. */
class FrontendSaveAllDocumentsListener : SaveAndSyncHandlerListener {
  override suspend fun beforeRefresh() = frontendSaveAndSyncBeforeRefresh()

  override suspend fun beforeSave(task: SaveAndSyncHandler.SaveTask, forceExecuteImmediately: Boolean) =
    frontendSaveAndSyncBeforeSave(task, forceExecuteImmediately)

  companion object {
    @Volatile private var marker: Any? = null

    /** The marker of the save in progress, or null when none is. */
    @JvmStatic fun saveMarker(): Any? = marker

    @JvmStatic fun setSaveMarker(value: Any?) { marker = value }
  }
}
