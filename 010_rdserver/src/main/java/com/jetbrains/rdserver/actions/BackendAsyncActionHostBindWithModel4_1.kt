/*
 * Pairs a host with one rearrange request, so invoking the object suspends on the host's
 * rearrangeActions call and returns the resulting group expansion response directly.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.AsyncActionGroupExpandResponse
import com.jetbrains.rd.ide.model.AsyncActionRearrangeRequest
import kotlinx.coroutines.CoroutineScope

internal class BackendAsyncActionHostBindWithModel4_1(private val host: BackendAsyncActionHost, private val request: AsyncActionRearrangeRequest) {

    suspend operator fun invoke(lifetime: CoroutineScope): AsyncActionGroupExpandResponse {
        return host.rearrangeActions(request)

    }
}
