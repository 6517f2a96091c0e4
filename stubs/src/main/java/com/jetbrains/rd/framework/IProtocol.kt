// Stand-in for the host's protocol framework: one connection's protocol, holding the models bound to it.
package com.jetbrains.rd.framework

interface IProtocol {
  val name: String
  /** The models bound to this protocol, one per model class. */
  val extensions: MutableMap<Class<*>, Any>
}

/** The model of [cls] bound to this protocol, made by [create] on first use. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> IProtocol.getOrCreateExtension(cls: Class<T>, create: () -> T): T =
  synchronized(extensions) { extensions.getOrPut(cls, create) as T }
