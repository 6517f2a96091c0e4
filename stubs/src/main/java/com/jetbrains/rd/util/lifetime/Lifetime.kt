// Stand-in for the host's protocol framework: lifetimes that end their nested lifetimes and run their actions.
package com.jetbrains.rd.util.lifetime

open class Lifetime protected constructor() {
  private val actions = ArrayList<() -> Unit>()
  @Volatile private var alive = true

  val isAlive: Boolean get() = alive
  val isNotAlive: Boolean get() = !alive

  /** Runs [action] when this lifetime ends; at once if it has ended. */
  fun onTermination(action: () -> Unit) {
    synchronized(actions) { if (alive) { actions += action; return } }
    action()
  }

  /** Runs [action] if this lifetime has not ended; its result, or null. */
  fun <T> executeIfAlive(action: () -> T): T? = if (alive) action() else null

  /** Runs [opening], then [terminationAction] when this lifetime ends; throws if it has ended already. */
  fun <T> bracketOrThrow(opening: () -> T, terminationAction: () -> Unit): T {
    if (isNotAlive) throw java.util.concurrent.CancellationException("lifetime has ended")
    val result = opening()
    onTermination(terminationAction)
    return result
  }

  /** A lifetime that ends with this one; ending it first takes it off this one's actions. */
  fun createNested(): LifetimeDefinition = LifetimeDefinition().also { nested ->
    val end: () -> Unit = { nested.terminate() }
    onTermination(end)
    nested.onTermination { synchronized(actions) { actions.remove(end) } }
  }

  /** Runs [opening] and, if this lifetime is still alive, [terminationAction] when it ends. */
  fun bracketIfAlive(opening: () -> Unit, terminationAction: () -> Unit) {
    if (isNotAlive) return
    opening()
    onTermination(terminationAction)
  }

  /** A coroutine scope cancelled when this lifetime ends. */
  val coroutineScope: kotlinx.coroutines.CoroutineScope by lazy {
    kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Default).also { scope ->
      onTermination { scope.coroutineContext[kotlinx.coroutines.Job]?.cancel() }
    }
  }

  protected fun doTerminate(): Boolean {
    val toRun = synchronized(actions) {
      if (!alive) return false
      alive = false
      actions.toList().also { actions.clear() }
    }
    toRun.asReversed().forEach { it() }
    return true
  }

  companion object {
    @JvmStatic val Eternal: Lifetime = LifetimeDefinition()
    @get:JvmName("eternalLifetime") val eternal: Lifetime get() = Eternal
    @JvmStatic val Terminated: Lifetime = LifetimeDefinition().apply { terminate() }
  }
}

class LifetimeDefinition : Lifetime() {
  val lifetime: Lifetime get() = this

  fun terminate(): Boolean = doTerminate()

  fun terminate(@Suppress("UNUSED_PARAMETER") supportsTerminationUnderExecuting: Boolean): Boolean = doTerminate()
}

val Lifetime.isAlive: Boolean get() = this.isAlive

val Lifetime.isNotAlive: Boolean get() = this.isNotAlive
