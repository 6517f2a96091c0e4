/*
 * Layers a typed local cache over a byte-array remote cache, converting keys and values with the
 * given DataExternalizer serializers. Puts and removes update both caches inside one mutex, while
 * get tries the local cache first and falls back to decoding the remote value. At construction a
 * coroutine in the supplied scope copies remote entries into the local cache. The companion object
 * holds one flag shared across all instances.
 */
package com.jetbrains.thinclient.util

import com.intellij.util.io.DataExternalizer
import com.intellij.util.io.cache.ManagedCache
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import kotlin.Pair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LocalRemoteCache<K, V>(
  private val localCache: ManagedCache<K, V>,
  private val remoteCache: ManagedCache<ByteArray, ByteArray>,
  private val keySerializer: DataExternalizer<K>,
  private val valueSerializer: DataExternalizer<V>,
  coroutineScope: CoroutineScope
) : ManagedCache<K, V> {
  // A put or remove is not interleaved with the copy of an entry
  private val mutex = Mutex()

  init {
    // Copy remote entries into the local cache, keeping local values that already exist and skipping removed ones
    coroutineScope.launch {
      val entries = remoteCache.entries()
      entries.collect { (keyBytes, valueBytes) ->
        val key = keyFromBytes(keyBytes)
        val value = valueFromBytes(valueBytes)

        mutex.withLock {
          // The remote lookup runs inside the lock, so a remove that completed after the flow
          // emitted this entry is noticed and the entry is not restored locally.
          if (localCache.get(key) != null || remoteCache.get(keyBytes) == null) return@withLock
          localCache.put(key, value)
        }
      }
    }
  }

  override suspend fun entries(): Flow<Pair<K, V>> {
    // Only local contents are listed, so remote entries the startup copy has not reached yet are
    // missing.
    return localCache.entries()
  }


  override suspend fun put(key: K, value: V) = mutex.withLock {
    localCache.put(key, value)
    remoteCache.put(toBytes(key), valueToBytes(value))
  }

  override suspend fun get(key: K): V? {
    // A remote hit is decoded and returned but not stored in the local cache.
    return localCache.get(key) ?: remoteCache.get(toBytes(key))?.let { valueFromBytes(it) }
  }

  override suspend fun remove(key: K) = mutex.withLock {
    localCache.remove(key)
    remoteCache.remove(toBytes(key))
  }

  private fun toBytes(key: K): ByteArray {
    return getBytes(key, keySerializer)
  }

  private fun keyFromBytes(key: ByteArray): K {
    return DataInputStream(ByteArrayInputStream(key)).let { keySerializer.read(it) }
  }

  private fun valueFromBytes(value: ByteArray): V {
    return DataInputStream(ByteArrayInputStream(value)).let { valueSerializer.read(it) }
  }

  private fun valueToBytes(value: V): ByteArray {
    return getBytes(value, valueSerializer)
  }

  /**
   * Serializes into an in-memory buffer, so equal keys give equal byte arrays only if the
   * serializer writes them identically.
   */
  private fun <T> getBytes(data: T, serializer: DataExternalizer<T>): ByteArray {
    val baos = ByteArrayOutputStream()
    serializer.save(DataOutputStream(baos), data)
    return baos.toByteArray()
  }

  companion object {
    private var flag: Boolean = false

    @JvmStatic
    @JvmName("setFlag")
    public fun setFlag(value: Boolean) {
      flag = value
    }

    @JvmStatic
    @JvmName("getFlag")
    public fun getFlag(): Boolean {
      return flag
    }


    @JvmStatic
    public fun shouldRun(): Boolean {
      // Returns true while the flag keeps its default of false.
      return !getFlag()
    }
  }
}
