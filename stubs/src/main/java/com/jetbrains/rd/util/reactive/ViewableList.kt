// Stand-in for the host's protocol framework: a list that tells its listeners of each change.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

interface IViewableList<T> : List<T>, ISource<IViewableList.Event<T>> {
  sealed class Event<T>(val index: Int) {
    class Add<T>(index: Int, val newValue: T) : Event<T>(index)
    class Remove<T>(index: Int, val oldValue: T) : Event<T>(index)
    class Update<T>(index: Int, val oldValue: T, val newValue: T) : Event<T>(index)
  }
}

interface IMutableViewableList<T> : IViewableList<T>, MutableList<T>

/** Advising first reports every element as added, then each change. */
open class ViewableList<T>(private val storage: MutableList<T> = ArrayList()) : IMutableViewableList<T>, MutableList<T> by storage {
  private val changes = Signal<IViewableList.Event<T>>()

  override fun advise(lifetime: Lifetime, handler: (IViewableList.Event<T>) -> Unit) {
    if (lifetime.isNotAlive) return
    changes.advise(lifetime, handler)
    storage.toList().forEachIndexed { i, v -> handler(IViewableList.Event.Add(i, v)) }
  }

  override fun add(element: T): Boolean { add(storage.size, element); return true }
  override fun add(index: Int, element: T) { storage.add(index, element); changes.fire(IViewableList.Event.Add(index, element)) }
  override fun addAll(elements: Collection<T>): Boolean { elements.forEach { add(it) }; return elements.isNotEmpty() }
  override fun addAll(index: Int, elements: Collection<T>): Boolean {
    elements.forEachIndexed { i, v -> add(index + i, v) }; return elements.isNotEmpty()
  }
  override fun removeAt(index: Int): T = storage.removeAt(index).also { changes.fire(IViewableList.Event.Remove(index, it)) }
  override fun remove(element: T): Boolean {
    val index = storage.indexOf(element)
    if (index < 0) return false
    removeAt(index); return true
  }
  override fun removeAll(elements: Collection<T>): Boolean = removeWhere { it in elements }
  override fun retainAll(elements: Collection<T>): Boolean = removeWhere { it !in elements }
  override fun clear() { for (i in storage.indices.reversed()) removeAt(i) }
  override fun set(index: Int, element: T): T =
    storage.set(index, element).also { changes.fire(IViewableList.Event.Update(index, it, element)) }

  private inline fun removeWhere(predicate: (T) -> Boolean): Boolean {
    var removed = false
    for (i in storage.indices.reversed()) if (predicate(storage[i])) { removeAt(i); removed = true }
    return removed
  }
}
