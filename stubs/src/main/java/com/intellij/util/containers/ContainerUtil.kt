// Stand-in for the host IDE platform: container factories.
package com.intellij.util.containers

import com.intellij.openapi.util.Condition
import java.util.concurrent.CopyOnWriteArrayList

object ContainerUtil {
  private class CopyOnWriteConcurrentList<E> : CopyOnWriteArrayList<E>(), ConcurrentList<E>

  @JvmStatic
  fun <E> createConcurrentList(): ConcurrentList<E> = CopyOnWriteConcurrentList()

  @JvmStatic fun <T> find(items: Iterable<T>, condition: Condition<in T>): T? = items.firstOrNull { condition.value(it) }

  @JvmStatic fun <T> exists(items: Iterable<T>, condition: Condition<in T>): Boolean = items.any { condition.value(it) }

  @JvmStatic fun <T, V> map(items: Collection<T>, mapping: java.util.function.Function<in T, out V>): List<V> = items.map { mapping.apply(it) }
}
