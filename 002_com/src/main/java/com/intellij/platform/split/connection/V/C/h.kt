package com.intellij.platform.split.connection.V.C

import java.util.concurrent.ConcurrentHashMap

/** The wire statistics of a connection, gathered as [mode] says; per entity, one record per entity id. */
class h(private val mode: w) {
  private val entities = ConcurrentHashMap<Long, com.intellij.platform.split.connection.V.H.n.V>()

  fun V(): w = mode

  fun V(rdid: Long): com.intellij.platform.split.connection.V.H.n.V =
    entities.computeIfAbsent(rdid) { com.intellij.platform.split.connection.V.H.n.V(it) }
}
