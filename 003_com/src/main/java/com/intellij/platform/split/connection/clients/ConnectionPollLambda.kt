package com.intellij.platform.split.connection.clients

/**
 * Запуск [ConnectionRegistry.startCleanupLoop] с временем жизни и таймаутом реестра
 *
 * @see [ConnectionRegistry.startCleanupLoop]
 */
private class ConnectionPollLambda(private val r: ConnectionRegistry) {
    suspend operator fun invoke() {
        if (ConnectionRegistry.encodedStrings == null) return
        r.startCleanupLoop(r.lifetime, r.resolveHeartbeatTimeout())
    }
}
