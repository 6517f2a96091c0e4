package com.intellij.platform.split.connection.clients

/**
 * Запуск [ConnectionRegistry.startCleanupLoopFor] с временем жизни и таймаутом реестра
 *
 * @see [ConnectionRegistry.startCleanupLoopFor]
 */
private class ConnectionPollLambda(private val r: ConnectionRegistry) {
    suspend operator fun invoke() {
        if (ConnectionRegistry.stringTable == null) return
        r.startCleanupLoopFor(r.lifetime, r.timeoutResolved)
    }
}
