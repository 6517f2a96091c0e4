package com.jetbrains.rdserver.ui.feelLuckUi

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Marks the UI interaction a client started (an intention, a click on a control); UI it opens belongs to that client. */
interface FeelLuckyUiMarker

class BeControlsFeelLuckyUiMarker : FeelLuckyUiMarker

/**
 * Runs code of one client's UI interactions one at a time, knowing which interaction is running ([currentMarker]),
 * and says whether components may open popups of their own ([componentPopupsAllowed]).
 */
class BackendFeelLuckyUiHelper(private val session: ClientAppSession) {
  private val mutex = Mutex()
  @Volatile var currentMarker: FeelLuckyUiMarker? = null
    private set
  private val popupsAllowed = ThreadLocal.withInitial { 0 }
  val componentPopupsAllowed: Boolean get() = popupsAllowed.get() > 0

  suspend fun <T> executeWithUiInteractionMarker(marker: FeelLuckyUiMarker, action: suspend () -> T): T =
    mutex.withLock { withMarker(marker) { action() } }

  /** Runs [action] under [marker] unless another interaction is running; false then. */
  fun tryExecuteWithUiInteractionMarker(marker: FeelLuckyUiMarker, action: () -> Unit): Boolean {
    if (!mutex.tryLock()) return false
    try { withMarker(marker) { action() } } finally { mutex.unlock() }
    return true
  }

  fun <T> allowComponentPopup(create: () -> T): T {
    popupsAllowed.set(popupsAllowed.get() + 1)
    try { return create() } finally { popupsAllowed.set(popupsAllowed.get() - 1) }
  }

  private inline fun <T> withMarker(marker: FeelLuckyUiMarker, action: () -> T): T {
    val previous = currentMarker
    currentMarker = marker
    try { return action() } finally { currentMarker = previous }
  }

  companion object {
    fun getInstance(session: ClientAppSession): BackendFeelLuckyUiHelper = session.service()
  }
}
