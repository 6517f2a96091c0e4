/*
 * Sends a refresh request to the frontend session's async executor, but only when the save
 * listener reports a marker and an app session exists; otherwise it returns quietly.
 */
package com.jetbrains.thinclient.document.listeners

import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendRefreshRequest
import com.jetbrains.thinclient.getFrontendAppSessionOrNull

internal suspend fun frontendSaveAndSyncBeforeRefresh() {
    // Nothing is sent while the save listener has no marker set.
    FrontendSaveAllDocumentsListener.saveMarker() ?: return
    // The session is looked up only after the marker check passes.
    val session = getFrontendAppSessionOrNull()
    session ?: return
    FrontendAsyncRequestExecutor.getInstance(session)
        .submitRequest(FrontendRefreshRequest())
}
