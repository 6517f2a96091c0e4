// Stand-in for the host's protocol layer: collects the changes sent to a client into patches (one engine per client session).
package com.jetbrains.rd.ide.requests

import com.intellij.openapi.components.Service
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.ide.model.RdPatch
import java.io.Closeable

@Service
class PatchEngine {
  /** One accumulating session: changes added while it is open go into its patch. */
  inner class PatchSession(val name: String) {
    private val changes = ArrayList<Any>()
    /** The number of changes so far. */
    val changeScope: Int get() = changes.size
    fun add(change: Any) { changes += change }
    fun buildPatchAndClear(): RdPatch = RdPatch(changes.toList()).also { changes.clear() }
  }

  inner class Token(val session: PatchSession) : Closeable {
    override fun close() = closeCurrentSession(session.name)
  }

  private val sessions = ArrayDeque<PatchSession>()
  val hasActivePatch: Boolean get() = synchronized(sessions) { sessions.isNotEmpty() }

  fun openAccumulatingSession(nested: Boolean, name: String): Token = synchronized(sessions) {
    check(nested || sessions.isEmpty()) { "a patch session is already open: ${sessions.last().name}" }
    Token(PatchSession(name).also { sessions.addLast(it) })
  }

  fun closeCurrentSession(reason: String) { synchronized(sessions) { sessions.removeLastOrNull() } }

  /** Adds [change] to the open session; false when none is open. */
  fun addChange(change: Any): Boolean = synchronized(sessions) { sessions.lastOrNull()?.add(change) != null }

  fun softAssertThereIsNoActivePatch(reason: String) {
    if (hasActivePatch) Logger.getInstance(PatchEngine::class.java).error("active patch: $reason")
  }
}
