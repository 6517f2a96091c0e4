// Stand-in for the host IDE platform: topics, their publishers and the listeners that descriptors register.
package com.intellij.util.messages

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.ide.plugins.PluginDescriptors
import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

class Topic<L : Any>(val displayName: String, val listenerClass: Class<L>) {
  constructor(listenerClass: Class<L>) : this(listenerClass.simpleName, listenerClass)

  companion object {
    @JvmStatic fun <L : Any> create(displayName: String, listenerClass: Class<L>): Topic<L> = Topic(displayName, listenerClass)
  }
}

/** Hands each message to the listeners subscribed by code and to those registered in `<applicationListeners>`/`<projectListeners>`. */
class MessageBus(private val listenerSection: String) {
  private val subscribers = CopyOnWriteArrayList<Pair<Topic<*>, Any>>()
  private val declared = HashMap<Topic<*>, List<Any>>()

  fun connect(): MessageBusConnection = MessageBusConnection(this, null)
  fun connect(parent: Disposable): MessageBusConnection = MessageBusConnection(this, parent)
  fun simpleConnect(): MessageBusConnection = connect()

  internal fun add(entry: Pair<Topic<*>, Any>) = subscribers.add(entry)
  internal fun remove(entry: Pair<Topic<*>, Any>) = subscribers.remove(entry)

  private fun listeners(topic: Topic<*>): List<Any> {
    val fromDescriptors = synchronized(declared) {
      declared.getOrPut(topic) {
        PluginDescriptors.extensions(listenerSection).filter { it["topic"] == topic.listenerClass.name }
          .map { ExtensionPointName.instantiate(it) }
      }
    }
    return fromDescriptors + subscribers.filter { it.first === topic }.map { it.second }
  }

  fun <L : Any> syncPublisher(topic: Topic<L>): L = topic.listenerClass.cast(
    Proxy.newProxyInstance(topic.listenerClass.classLoader, arrayOf(topic.listenerClass)) { proxy, method, args ->
      if (method.declaringClass == Any::class.java) return@newProxyInstance when (method.name) {
        "hashCode" -> System.identityHashCode(proxy); "equals" -> proxy === args?.get(0); else -> topic.displayName
      }
      for (listener in listeners(topic)) {
        try { method.invoke(listener, *(args ?: emptyArray())) } catch (e: InvocationTargetException) { throw e.targetException }
      }
      null
    })
}

class MessageBusConnection internal constructor(private val bus: MessageBus, parent: Disposable?) : Disposable {
  private val entries = ArrayList<Pair<Topic<*>, Any>>()

  init { if (parent != null) Disposer.register(parent, this) }

  fun <L : Any> subscribe(topic: Topic<L>, handler: L) {
    val entry = topic to handler
    entries += entry
    bus.add(entry)
  }

  fun disconnect() = dispose()
  override fun dispose() { entries.forEach { bus.remove(it) }; entries.clear() }
}
