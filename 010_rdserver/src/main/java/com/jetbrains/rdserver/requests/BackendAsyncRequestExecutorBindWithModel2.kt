/*
 * Replaces the executor's shared global retry timestamp with its incrementGeneration result,
 * holding the executor's retry mutex during the update.
 */
package com.jetbrains.rdserver.requests

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.sync.withLock

internal class BackendAsyncRequestExecutorBindWithModel2(private val backendAsyncRequestExecutor: BackendAsyncRequestExecutor)
 {
 suspend operator  fun invoke(lifetime: Lifetime, it: Unit) {
    // Reading and writing inside one lock stops two concurrent bumps from overwriting each other.
    backendAsyncRequestExecutor.retryTimestampMutex.withLock {
        backendAsyncRequestExecutor.globalRetryTimestamp = backendAsyncRequestExecutor.globalRetryTimestamp.incrementGeneration()
    }
}
}
