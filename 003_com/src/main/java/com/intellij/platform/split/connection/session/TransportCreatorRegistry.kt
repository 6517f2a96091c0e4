/*
 * Registers connectors and opens a client connection by launching one coroutine per registered
 * connector and waiting, up to a configured timeout, for a shared future to complete. A shared
 * failure counter and that future are passed to every launched task; onCreatorFailed completes the
 * future with an error once failures reach the registered count. attach and awaitAttach wrap a
 * handle's transport in a frame codec and then wait for the session's accept notification. Log and
 * error texts come from decodeString, which decodes an entry from the table built by unpackStrings
 * and caches the result per entry.
 */
package com.intellij.platform.split.connection.session

import com.intellij.openapi.diagnostic.debug
import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.V.H.C.Q
import com.intellij.platform.split.connection.core.protocol.relay.Accepted
import com.intellij.platform.split.connection.core.protocol.relay.codec.FrameCodec
import com.intellij.platform.split.connection.errors.SplitConnectionException
import com.intellij.platform.split.connection.session.ConnectionDefaults
import com.intellij.platform.split.connection.services.coroutines.ConnectionScope
import com.intellij.util.containers.ConcurrentList
import com.intellij.util.containers.ContainerUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.future.await
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Offset table for encoded strings, indexed by the low byte of an entry's first char.
 */
private val decodeTable = intArrayOf(
    111, 75, 225, 242, 49, 175, 100, 2, 231, 24, 144, 15, 247, 252, 66, 193,
    137, 39, 236, 102, 21, 44, 164, 72, 51, 151, 116, 170, 192, 60, 6, 216,
    166, 46, 243, 152, 161, 138, 197, 127, 153, 53, 205, 99, 245, 9, 79, 150,
    201, 10, 237, 108, 198, 47, 48, 23, 255, 134, 254, 202, 67, 234, 81, 142,
    37, 139, 210, 173, 212, 17, 69, 171, 163, 106, 154, 167, 200, 117, 120, 20,
    174, 94, 222, 219, 129, 14, 22, 246, 159, 114, 73, 253, 33, 184, 190, 12,
    74, 31, 98, 118, 84, 160, 11, 36, 13, 229, 76, 57, 188, 140, 96, 27,
    83, 35, 1, 213, 68, 214, 147, 196, 169, 162, 25, 203, 26, 241, 121, 221,
    85, 168, 54, 156, 141, 181, 124, 19, 40, 32, 250, 112, 78, 191, 206, 42,
    226, 177, 126, 180, 228, 8, 80, 179, 3, 185, 61, 4, 38, 56, 43, 146,
    211, 91, 238, 0, 115, 18, 218, 63, 59, 165, 62, 16, 45, 187, 239, 158,
    34, 155, 30, 249, 233, 215, 87, 119, 224, 122, 89, 220, 143, 95, 104, 82,
    217, 251, 172, 133, 136, 209, 105, 232, 176, 109, 88, 113, 41, 55, 86, 50,
    240, 125, 182, 189, 64, 132, 65, 107, 208, 194, 7, 93, 149, 71, 145, 97,
    131, 52, 77, 223, 92, 5, 248, 183, 28, 207, 199, 135, 186, 90, 58, 195,
    244, 70, 148, 157, 235, 101, 178, 204, 29, 227, 103, 128, 130, 110, 123, 230
)

/** Decoded-string cache shared across all call sites in this file. */
private val decodedStrings = arrayOfNulls<String>(27)

/**
 * Decodes the encoded entry selected by [firstKey] and [id].
 *
 * [secondKey] XOR [id], lowered by the [decodeTable] offset of the entry's first char, seeds two
 * rolling keys: one for the even chars and one for the odd chars. Each key is rotated and mixed
 * with the char it has just decoded.
 */
private fun decodeString(firstKey: Int, secondKey: Int, id: Int) : String {
    // Folds the keys into the 16-bit index of the entry
    val key = (firstKey xor id xor 0xF18C) and 0xFFFF
    // A cached result is returned at once, so each entry is decoded at most once and later calls
    // skip the key arithmetic.
    decodedStrings[key]?.let { return it }

    // The index must fall on a filled slot of the unpacked table, otherwise the non-null assertion
    // throws.
    val str = encodedStrings[key]!!
    val cs = str.toCharArray()
    // The index is masked to 0..255 and the table has 256 entries, so the fallback value is never
    // taken.
    val subTableIndex = decodeTable.getOrElse(cs[0].code and 0xFF) { 230 }
    val rotateKey = secondKey xor id
    // Subtraction wraps into 0..255; for example a low byte of 10 with an offset of 230 gives
    // -220, which becomes 36.
    var key1 = (rotateKey and 0xFF) - subTableIndex
    if (key1 < 0) key1 += 256
    var key2 = ((rotateKey ushr 8) and 0xFF) - subTableIndex
    if (key2 < 0) key2 += 256

    for (i in cs.indices) {
        val enc = cs[i]
        // Even and odd positions use separate keys, so each key only advances over every second
        // char.
        when ((i % 2)) {
            0 -> {
                val v = enc.code xor key1
                cs[i] = v.toChar()
                // For an 8-bit key the shift pair is a left rotation by five bits; for example key
                // 1 becomes 32 before the decoded char is mixed in, and masking keeps it in
                // 0..255.
                val next = ((key1 shl 5) or (key1 ushr 3)) xor v
                key1 = next and 0xFF
            }
            1 -> {
                val v = enc.code xor key2
                cs[i] = v.toChar()
                val next = ((key2 shl 5) or (key2 ushr 3)) xor v
                key2 = next and 0xFF
            }
        }
    }
    // Interning makes repeated decodes of the same text share one instance.
    val result = String(cs).intern()

    decodedStrings[key] = result
    return decodedStrings[key]!!
}

/** Mask mixed with a blob's base value for each char of a packed entry, by position modulo 7. */
private val blobMask = intArrayOf(84, 79, 126, 34, 117, 76, 118)

/**
 * Built once when the file's properties are initialised, before any decodeString call can read it.
 */
private val encodedStrings: Array<String?> = unpackStrings()

/**
 * Unpacks the encoded entries from two blobs. The first entry of a blob is 21 chars long; each
 * following entry is preceded by a char holding its length.
 */
private fun unpackStrings(): Array<String?> {
    // 27 slots, the same size as the decode cache, so a valid index addresses both arrays.
    val entries = arrayOfNulls<String>(27)
    var count = 0
    for ((blob, base) in listOf("" to 44, "" to 3)) {
        var length = 21
        var pos = -1
        // The first entry spans positions 0 to 20; pos then lands on 21, the length char, and the
        // next pass starts reading at 22.
        while (true) {
            pos++
            val cs = blob.substring(pos, pos + length).toCharArray()
            for (i in cs.indices) {
                // Each char is XORed with the blob's base mixed with the mask entry for its
                // position modulo 7.
                cs[i] = (cs[i].code xor (base xor blobMask[i % 7])).toChar()
            }
            entries[count++] = String(cs).intern()
            pos += length
            if (pos >= blob.length) break
            // The char after an entry gives the length of the next entry, read as its code.
            length = blob[pos].code
        }
    }
    return entries
}

/**
 * Registry of connectors; connect may be called repeatedly, each call drawing a fresh id.
 */
class TransportCreatorRegistry(private val lifetime: Lifetime) : CreatorRegistry {
  /**
   * Concurrent list so connectors can be added while connect iterates or a failing task reads the
   * size.
   */
  private val registeredCreators: ConcurrentList<Connector> = ContainerUtil.createConcurrentList()

  /**
   * Returns the id the next connect call will take, without consuming it.
   */
  fun getSequenceValue(): Int = sequence.get()

  /**
   * Returns a copy, so callers never see later registrations.
   */
  override val creators: List<Connector>
    get() = registeredCreators.toList()

  override fun register(creator: Connector) {
    registeredCreators.add(creator)
  }

  override fun register(connectors: List<Connector>) {
    connectors.forEach {
      register(it)
    }
  }

  override fun getCreators(transport: TransportType) = registeredCreators.filter { it.type == transport }

  companion object {
    /**
     * Lives in the companion, so ids are unique across all registry instances.
     */
    private val sequence = AtomicInteger(0)
  }

  override suspend fun connect(clientLifetime: Lifetime): ClientHandle {
    val seed = 84831921409958L.toInt()
    LOG.info(decodeString(-2022343121, 2022353165, seed) + registeredCreators.size)

    // With no connectors nothing could complete the future, and the call would only end at the
    // timeout.
    if (registeredCreators.isEmpty()) {
      throw SplitConnectionException(decodeString(-2022343124, 2022370343, seed))
    }

    val returnResult = CompletableFuture<ClientHandle>()
    // Nested in the registry's lifetime; each launched task receives it.
    val childLifetime = lifetime.createNested()
    val callId = sequence.getAndIncrement()
    val abraKadabra = decodeString(-2022343123, 2022374674, seed) + callId
    // Logs at debug level when the caller's lifetime ends; it does not cancel the launched tasks.
    clientLifetime.onTermination {
      LOG.debug { abraKadabra + decodeString(852779602, -852782618, 135797423182792L.toInt()) }
    }

    // Counts failed connectors and is shared by every task of this call.
    val countdown = AtomicInteger(0)
    // Iterates a snapshot, so connectors added during this loop are not launched for this call.
    registeredCreators.toList().forEach { connector ->
      val name = decodeString(-2022343134, 2022346570, seed) + connector.type.stringId +
                 decodeString(-2022343133, 2022367462, seed) + callId
      LOG.debug { name + decodeString(-2022343136, 2022361046, seed) + connector.name }

      // Launched in ConnectionScope's scope, so connect goes on to wait without joining these
      // tasks.
      ConnectionScope.getInstance().coroutineScope().launch(ConnectionScope.dispatcher()) {
        Q(childLifetime, connector, name, callId, this@TransportCreatorRegistry, returnResult, countdown, abraKadabra).run()
      }
    }
    val defaultTimeout = ConnectionDefaults.connectTimeout().get()
    LOG.info(abraKadabra + decodeString(-2022343135, -2022368199, seed) + defaultTimeout +
             decodeString(-2022343130, -2022363139, seed))

    // Timeout makes withTimeoutOrNull return null, and error then throws IllegalStateException.
    val handle = withTimeoutOrNull(defaultTimeout) {
      returnResult.await()
    } ?: error(decodeString(-2022343129, 2022357762, seed) + defaultTimeout)

    LOG.info(abraKadabra + decodeString(-2022343132, -2022358454, seed) + handle.name)

    return handle
  }

  internal fun onCreatorFailed(countdown: AtomicInteger, returnResult: CompletableFuture<ClientHandle>, connectLabel: String,
                              callId: Int, creatorLabel: String, connector: Connector, creatorLifetime: LifetimeDefinition) {
    val seed = 19096948890742L.toInt()
    LOG.debug { creatorLabel + decodeString(-1524290067, 1524281691, seed) + connector.name }
    // Atomic increment means only one failing caller sees a given count; with three connectors,
    // only the third failure reaches 3.
    val failed = countdown.incrementAndGet()
    // The failed connector's lifetime is terminated before the overall result is decided.
    creatorLifetime.terminate(true)
    // Fails the connection only once every registered creator has failed
    if (failed == registeredCreators.size) {
      returnResult.completeExceptionally(SplitConnectionException(
        connectLabel + decodeString(-1524290078, -1524296641, seed) + registeredCreators.size +
        decodeString(-1524290077, -1524276216, seed) + callId + decodeString(-1524290080, -1524284283, seed)))
    }
  }

  internal fun attach(name: String, transportInfo: ClientHandle) {
    LOG.info(name + decodeString(497856821, -497850831, 82381269844137L.toInt()) + transportInfo.name)
    // The codec wraps the handle's transport and is handed straight to its session.
    val frame = FrameCodec.create(transportInfo.transport)
    transportInfo.session.handle(frame)
  }

  internal suspend fun awaitAttach(name: String, transportInfo: ClientHandle): Boolean {
    val seed = 20483885832845L.toInt()
    val timeout = ConnectionDefaults.attachTimeout().get()

    LOG.info(name + decodeString(-1186796784, 1186801651, seed) + transportInfo.name +
             decodeString(-1186796781, -1186794125, seed) + timeout)
    // Null here means the attach timeout elapsed before the session reported anything.
    val event = withTimeoutOrNull(timeout) {
      transportInfo.session.awaitNotification()
    }
    if (event == null) {
      LOG.debug { name + decodeString(-1186796782, -1186805978, seed) + timeout }
      return false
    }
    // Any notification that is not Accepted counts as a failed attach and is logged as a warning.
    if (event !is Accepted) {
      LOG.warn(name + decodeString(-1186796779, -1186794251, seed) + event)
      return false
    }
    // An Accepted event can still report rejection through its flag.
    return event.isAccepted
  }
}
