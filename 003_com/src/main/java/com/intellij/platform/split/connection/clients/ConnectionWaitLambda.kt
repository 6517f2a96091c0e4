package com.intellij.platform.split.connection.clients

/**
 * Запуск [ConnectionRegistry.startRefreshLoop] с временем жизни и таймаутом реестра
 *
 * @see [ConnectionRegistry.startRefreshLoop]
 */
private class ConnectionWaitLambda(private val r: ConnectionRegistry) {
    suspend operator fun invoke() {
        if (ConnectionRegistry.encodedStrings == null) return
        r.startRefreshLoop(r.lifetime, r.resolveHeartbeatTimeout())
    }
}
