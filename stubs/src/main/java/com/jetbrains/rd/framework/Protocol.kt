// Stand-in for the host's protocol framework: a protocol living in one process (no wire).
package com.jetbrains.rd.framework

import java.util.concurrent.ConcurrentHashMap

open class Protocol(override val name: String) : IProtocol {
  override val extensions: MutableMap<Class<*>, Any> = ConcurrentHashMap()
}
