// Stand-in for the host's protocol framework: collection helpers bound to a lifetime.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime

/** Adds [value] for as long as [lifetime] lasts; it must not be in the collection already. */
fun <T> MutableCollection<T>.addUnique(lifetime: Lifetime, value: T) {
  if (lifetime.isNotAlive) return
  require(!contains(value)) { "already present: $value" }
  add(value)
  lifetime.onTermination { remove(value) }
}

/** Puts [value] under [key] for as long as [lifetime] lasts. */
fun <K : Any, V : Any> com.jetbrains.rd.util.reactive.IMutableViewableMap<K, V>.put(lifetime: Lifetime, key: K, value: V) {
  if (lifetime.isNotAlive) return
  put(key, value)
  lifetime.onTermination { remove(key, value) }
}
