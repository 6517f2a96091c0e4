/*
 * Sends the frontend session's async executor a settings-save request carrying the save task's
 * force-all flag and the caller's immediacy flag. It skips the send when the save listener has no
 * marker or no app session exists.
 */
package com.jetbrains.thinclient.document.listeners

import com.intellij.ide.SaveAndSyncHandler
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendSaveSettingsRequest
import com.jetbrains.thinclient.getFrontendAppSessionOrNull

internal suspend fun frontendSaveAndSyncBeforeSave(task: SaveAndSyncHandler.SaveTask, forceExecuteImmediately: Boolean) {
    // Nothing is sent while the save listener has no marker set.
    FrontendSaveAllDocumentsListener.saveMarker() ?: return
    val session = getFrontendAppSessionOrNull()
    session ?: return
    // Both flags go into the request as given, with no check or change here.
    FrontendAsyncRequestExecutor.getInstance(session)
        .submitRequest(FrontendSaveSettingsRequest(task.forceSavingAllSettings, forceExecuteImmediately))
}
