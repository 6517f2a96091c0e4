package com.intellij.platform.split.connection.clients

/**
 * Запуск [ConnectionRegistry.startRefreshLoopFor] с временем жизни и таймаутом реестра
 *
 * @see [ConnectionRegistry.startRefreshLoopFor]
 */
private class ConnectionWaitLambda(private val r: ConnectionRegistry) {
    suspend operator fun invoke() {
        if (ConnectionRegistry.stringTable == null) return
        r.startRefreshLoopFor(r.lifetime, r.timeoutResolved)
    }
}
