// Stand-in for the host's protocol models: the backend side of one editor, holding the models bound to it.
package com.jetbrains.rd.ide.model

import java.util.concurrent.ConcurrentHashMap

class TextControlModel(val id: TextControlId) {
  private val extensions = ConcurrentHashMap<Class<*>, Any>()

  @Suppress("UNCHECKED_CAST")
  fun <T : Any> getOrCreateExtension(cls: Class<T>, create: () -> T): T = extensions.computeIfAbsent(cls) { create() } as T
}
