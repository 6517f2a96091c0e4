/*
 * Pairs a host with one update request, so invoking the object suspends on the host's expandGroup
 * call and returns that group expansion response directly.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.AsyncActionGroupExpandResponse
import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest
import kotlinx.coroutines.CoroutineScope

internal class BackendAsyncActionHostBindWithModel3_1(private val host: BackendAsyncActionHost, private val request: AsyncActionUpdateRequest) {

    suspend operator fun invoke(lifetime: CoroutineScope): AsyncActionGroupExpandResponse {
        return host.expandGroup(request)

    }
}
