// Stand-in for the host IDE platform: told before a refresh from disk and before a save.
package com.intellij.ide

import com.intellij.util.messages.Topic

interface SaveAndSyncHandlerListener {
  suspend fun beforeRefresh() {}

  suspend fun beforeSave(task: SaveAndSyncHandler.SaveTask, forceExecuteImmediately: Boolean) {}

  companion object {
    @JvmField val TOPIC = Topic("SaveAndSyncHandlerListener", SaveAndSyncHandlerListener::class.java)
  }
}
