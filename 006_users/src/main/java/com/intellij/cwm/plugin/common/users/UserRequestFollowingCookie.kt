package com.intellij.cwm.plugin.common.users

/** Marks following requests this side makes itself, so that their echo from the model is not taken as a request. */
object UserRequestFollowingCookie {
  private val local = ThreadLocal.withInitial { false }

  fun isLocalChange(): Boolean = local.get()

  fun <T> using(action: () -> T): T {
    val previous = local.get()
    local.set(true)
    try { return action() } finally { local.set(previous) }
  }
}
