// Stand-in for the host's protocol framework: a map that tells its listeners of each change.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.AbstractMap

interface IViewableMap<K : Any, V : Any> : Map<K, V>, ISource<IViewableMap.Event<K, V>> {
  sealed class Event<K, V>(val key: K) {
    class Add<K, V>(key: K, val newValue: V) : Event<K, V>(key)
    class Update<K, V>(key: K, val oldValue: V, val newValue: V) : Event<K, V>(key)
    class Remove<K, V>(key: K, val oldValue: V) : Event<K, V>(key)
  }

  /** Calls [handler] for each entry, with a lifetime that ends when the entry is removed or replaced or [lifetime] ends. */
  fun view(lifetime: Lifetime, handler: (Lifetime, Map.Entry<K, V>) -> Unit) {
    val entryLifetimes = HashMap<K, LifetimeDefinition>()
    advise(lifetime) { event ->
      entryLifetimes.remove(event.key)?.terminate()
      val value = when (event) {
        is Event.Add -> event.newValue
        is Event.Update -> event.newValue
        is Event.Remove -> return@advise
      }
      val entryLifetime = lifetime.createNested().also { entryLifetimes[event.key] = it }
      handler(entryLifetime, AbstractMap.SimpleImmutableEntry(event.key, value))
    }
  }

  fun view(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit) = view(lifetime) { lt, entry: Map.Entry<K, V> ->
    handler(lt, entry.key, entry.value)
  }
}

interface IMutableViewableMap<K : Any, V : Any> : IViewableMap<K, V>, MutableMap<K, V>

/** Advising first reports every entry as added, then each change. */
open class ViewableMap<K : Any, V : Any>(private val storage: MutableMap<K, V> = LinkedHashMap()) :
  IMutableViewableMap<K, V>, MutableMap<K, V> by storage {
  private val changes = Signal<IViewableMap.Event<K, V>>()

  override fun advise(lifetime: Lifetime, handler: (IViewableMap.Event<K, V>) -> Unit) {
    if (lifetime.isNotAlive) return
    changes.advise(lifetime, handler)
    storage.toList().forEach { (k, v) -> handler(IViewableMap.Event.Add(k, v)) }
  }

  override fun put(key: K, value: V): V? {
    val old = storage.put(key, value)
    when {
      old == null -> changes.fire(IViewableMap.Event.Add(key, value))
      old != value -> changes.fire(IViewableMap.Event.Update(key, old, value))
    }
    return old
  }

  override fun remove(key: K): V? = storage.remove(key)?.also { changes.fire(IViewableMap.Event.Remove(key, it)) }
  override fun putAll(from: Map<out K, V>) = from.forEach { (k, v) -> put(k, v) }
  override fun clear() = storage.keys.toList().forEach { remove(it) }
}

/** Keeps [storage] holding [transform] of each entry of this map while [lifetime] lasts. */
fun <K : Any, V : Any, R : Any> IViewableMap<K, V>.flowInto(lifetime: Lifetime, storage: IMutableViewableMap<K, R>, transform: (V) -> R) =
  view(lifetime) { entryLifetime, key: K, value: V ->
    storage[key] = transform(value)
    entryLifetime.onTermination { storage.remove(key) }
  }
