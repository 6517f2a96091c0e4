// Stand-in for the host IDE platform: the id of the client (local user or a remote guest) the current code runs for.
package com.intellij.codeWithMe

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

data class ClientId(val value: String) {
  override fun toString() = value

  companion object {
    private val currentId = ThreadLocal<ClientId?>()

    @JvmStatic val localId: ClientId = ClientId("Host")
    @JvmStatic val current: ClientId get() = currentId.get() ?: localId
    @JvmStatic val currentOrNull: ClientId? get() = currentId.get()

    /** Runs [action] with [clientId] as the current client, then restores the previous one. */
    @JvmStatic fun <T> withClientId(clientId: ClientId?, action: () -> T): T {
      val previous = swap(clientId)
      try { return action() } finally { swap(previous) }
    }

    internal fun swap(clientId: ClientId?): ClientId? = currentId.get().also { currentId.set(clientId) }
  }
}

/** Makes [this] the current client in a coroutine's threads. */
fun ClientId.asContextElement(): CoroutineContext.Element = ClientIdElement(this)

private class ClientIdElement(val clientId: ClientId) : ThreadContextElement<ClientId?> {
  companion object Key : CoroutineContext.Key<ClientIdElement>
  override val key: CoroutineContext.Key<*> get() = Key
  override fun updateThreadContext(context: CoroutineContext): ClientId? = ClientId.swap(clientId)
  override fun restoreThreadContext(context: CoroutineContext, oldState: ClientId?) { ClientId.swap(oldState) }
}
