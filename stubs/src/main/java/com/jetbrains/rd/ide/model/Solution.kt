// Stand-in for the host's protocol models: the per-project root model a client session talks through.
package com.jetbrains.rd.ide.model

import java.util.concurrent.ConcurrentHashMap

open class Solution(val name: String) {
  private val extensions = ConcurrentHashMap<Class<*>, Any>()

  /** The model of [cls] bound to this solution, made by [create] on first use. */
  @Suppress("UNCHECKED_CAST")
  fun <T : Any> getOrCreateExtension(cls: Class<T>, create: () -> T): T = extensions.computeIfAbsent(cls) { create() } as T
}
