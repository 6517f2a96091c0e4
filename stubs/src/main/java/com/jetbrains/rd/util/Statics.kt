// Stand-in for the host's protocol framework: per-type static values, the last one pushed in force.
package com.jetbrains.rd.util

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

class Statics<T : Any> private constructor() {
  private val stack = CopyOnWriteArrayList<T>()

  /** Puts [value] in force until the returned handle is closed. */
  fun push(value: T): AutoCloseable {
    stack += value
    return AutoCloseable { stack.remove(value) }
  }

  fun get(): T? = stack.lastOrNull()

  companion object {
    private val all = ConcurrentHashMap<KClass<*>, Statics<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> of(type: KClass<T>): Statics<T> = all.getOrPut(type) { Statics<T>() } as Statics<T>
  }
}
