/*
 * Pairs a host with one update request, so invoking the object suspends on the host's updateAction
 * call and returns the presentation model it produces.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest
import com.jetbrains.rd.ide.model.PresentationModel
import kotlinx.coroutines.CoroutineScope

internal class BackendAsyncActionHostBindWithModel2_1(private val host: BackendAsyncActionHost, private val request: AsyncActionUpdateRequest) {

    suspend operator fun invoke(lifetime: CoroutineScope): PresentationModel {
        return host.updateAction(request)

    }
}
