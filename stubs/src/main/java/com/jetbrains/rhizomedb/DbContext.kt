// Stand-in for the host's fleet kernel: the database bound to the current thread.
package com.jetbrains.rhizomedb

class DbContext<out T : Any>(val impl: T) {
  companion object {
    private val bound = ThreadLocal<DbContext<*>?>()

    @JvmStatic fun isBound(): Boolean = bound.get() != null

    @JvmStatic fun current(): DbContext<*> = bound.get() ?: throw IllegalStateException("no database is bound to this thread")

    /** Runs [action] with [context] bound to this thread. */
    @JvmStatic fun <R> withContext(context: DbContext<*>, action: () -> R): R {
      val previous = bound.get()
      bound.set(context)
      try { return action() } finally { bound.set(previous) }
    }
  }
}
