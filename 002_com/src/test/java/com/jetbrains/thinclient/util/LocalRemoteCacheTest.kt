package com.jetbrains.thinclient.util

import com.intellij.util.io.DataExternalizer
import com.intellij.util.io.cache.ManagedCache
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import java.io.DataInput
import java.io.DataOutput
import java.nio.ByteBuffer

class LocalRemoteCacheTest {
  /** A map cache; byte-array keys are compared by content. */
  private class MapCache<K, V>(private val norm: (K) -> Any = { it as Any }) : ManagedCache<K, V> {
    val map = LinkedHashMap<Any, Pair<K, V>>()
    /** Until completed, a read waits for it. */
    var gate: CompletableDeferred<Unit>? = null
    override suspend fun entries(): Flow<Pair<K, V>> = map.values.toList().asFlow()
    override suspend fun put(key: K, value: V) { map[norm(key)] = key to value }
    override suspend fun get(key: K): V? = gate?.await().let { map[norm(key)]?.second }
    override suspend fun remove(key: K) { map.remove(norm(key)) }
  }

  private val strings = object : DataExternalizer<String> {
    override fun save(out: DataOutput, value: String) = out.writeUTF(value)
    override fun read(input: DataInput): String = input.readUTF()
  }

  private fun bytes(s: String) = ByteBuffer.allocate(2 + s.length).putShort(s.length.toShort()).put(s.toByteArray()).array()

  @Test
  fun localHitRemoteFetchAndInvalidation() = runBlocking {
    val local = MapCache<String, String>()
    val remote = MapCache<ByteArray, ByteArray> { ByteBuffer.wrap(it) }
    remote.put(bytes("a"), bytes("remote-a"))
    local.put("b", "local-b")
    remote.put(bytes("b"), bytes("remote-b"))
    val cache = coroutineScope { LocalRemoteCache(local, remote, strings, strings, this) }
    assertEquals("remote-a", local.get("a"))
    assertEquals("local-b", cache.get("b"))
    remote.put(bytes("c"), bytes("remote-c"))
    assertEquals("remote-c", cache.get("c"))
    cache.put("d", "new-d")
    assertEquals("new-d", strings.read(java.io.DataInputStream(remote.get(bytes("d"))!!.inputStream())))
    cache.remove("a")
    assertNull(cache.get("a"))
    assertNull(remote.get(bytes("a")))
  }

  @Test
  fun removeDuringTheStartupCopyStaysRemoved() = runBlocking {
    val local = MapCache<String, String>().apply { gate = CompletableDeferred() }
    val remote = MapCache<ByteArray, ByteArray> { ByteBuffer.wrap(it) }
    remote.put(bytes("a"), bytes("remote-a"))
    val cache = LocalRemoteCache(local, remote, strings, strings, this)
    yield()
    val removing = launch { cache.remove("a") }
    yield()
    local.gate!!.complete(Unit)
    removing.join()
    yield()
    assertNull(cache.get("a"))
  }
}
