/*
 * Pairs a host with one update request, so invoking the object suspends until the host's
 * getChildren call returns, and hands that list back directly.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest
import kotlinx.coroutines.CoroutineScope

internal class BackendAsyncActionHostBindWithModel1_1(private val host: BackendAsyncActionHost, private val request: AsyncActionUpdateRequest) {

    suspend operator fun invoke(lifetime: CoroutineScope): List<ActionRegistrationModel> {
        return host.getChildren(request)

    }
}
