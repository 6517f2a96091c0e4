/*
 * Tries to reconnect a thin client to the address held in a state flow, retrying until one connect
 * call returns normally. A background probe runs alongside the attempts and is cancelled once a
 * connection succeeds. Each attempt gets its own nested lifetime under one shared terminator, and
 * that lifetime is ended when the attempt fails. Ordinary failures wait for the configured delay
 * and try again. The two special exception kinds C and V are retried at once only if the target
 * URI has changed; otherwise they are rethrown. Log text comes from a companion that unpacks a
 * string pool and decodes entries on demand, caching each result.
 */
package com.jetbrains.thinclient.connection

import com.intellij.platform.split.connection.H.H.C
import com.intellij.platform.split.connection.H.H.V
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.thinclient.session2.ServiceRegistry
import com.jetbrains.thinclient.connection.settings.SplitIDEManager
import java.util.concurrent.CancellationException
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The connection state is read again before every attempt, so an address published while the loop
 * runs is used by the next attempt.
 */
internal class ReconnectLoop(
  private val connectionState: StateFlow<LinkUrl>,
  private val connectionManager: ConnectionManager,
) {
  /**
   * Returns only after a successful connect; cancellation and non-retried failures propagate to
   * the caller.
   */
  suspend fun run(scope: CoroutineScope) {
    val initialInfo = connectionState.value
    ConnectionManager.logger.logWithPrefix(connectionManager, decryptString(-256161254, 256164805, STRING_KEY.toInt()) + initialInfo.uri, null)

    // The probe runs concurrently on the Default dispatcher and is cancelled only on the success
    // path.
    val job = scope.launch(Dispatchers.Default) {
      probeConnection(initialInfo, scope)
    }

    // One terminator is taken for the whole loop, and every attempt's lifetime is nested under it.
    val terminator = connectionManager.connectionLifetimes.next()
    var currentInfo = connectionState.value
    // A monotonic mark keeps the measured duration unaffected by wall-clock changes.
    val reconnectStart = TimeSource.Monotonic.markNow()

    connectionAttemptLoop@while (true) {
      // Throws CancellationException once the scope is cancelled, which stops the loop between
      // attempts, including after a retry delay.
      scope.ensureActive()
      currentInfo = connectionState.value
      ServiceRegistry.diagnostics.reportState(ConnectionStateKind.Connecting)
      // Each attempt's nested lifetime is ended when that attempt fails, so state tied to it does
      // not carry into the next attempt.
      val terminatorHolderHolder = terminator.createNested()
      try {
        connectionManager.connect(terminatorHolderHolder.lifetime, currentInfo)
        break@connectionAttemptLoop
      }
      catch (e: CancellationException) {
        terminatorHolderHolder.terminate()
        throw e
      }
      catch (e: Throwable) {
        terminatorHolderHolder.terminate()
        CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionFailed(connectionManager.host.consumer().connectionInfo(), true, connectionManager.host.consumer().connectionInfo(), connectionManager.host.pulses().pingDirect.value, connectionManager.host.pulses().pingUiThread.value)

        // Ordinary failures are retried after the configured delay
        if (e !is C && e !is V) {
          // The delay is read on every failure, so changes to the reconnect settings take effect
          // on the next retry.
          val connectionAttemptDelay = SplitIDEManager.splitTunnelManager.reconnectSettings().reconnectDelay()
          ConnectionManager.logger.logWithPrefix(connectionManager, decryptString(-256161262, 256150762, STRING_KEY.toInt()) + e.message + decryptString(-256161261, 256152768, STRING_KEY.toInt()) + connectionAttemptDelay, e)
          delay(connectionAttemptDelay)
          continue@connectionAttemptLoop
        }

        // The remaining failures are only retried when the target address has changed meanwhile
        val newInfo = connectionState.value.uri
        // For example, if the attempt used URI A and the state now holds B, the loop retries at
        // once with no delay; if the state still holds A, the error is logged and rethrown.
        if (newInfo != currentInfo.uri) {
          ConnectionManager.logger.logWithPrefix(connectionManager, decryptString(-256161253, -256159785, STRING_KEY.toInt()) + newInfo + decryptString(-256161256, 256157311, STRING_KEY.toInt()) + currentInfo.uri + decryptString(-256161255, 256160789, STRING_KEY.toInt()), null)
          continue@connectionAttemptLoop
        }

        // The cast to V holds because the first branch already sent every exception other than C
        // and V back to retry.
        if (e is C) ConnectionManager.logger.logWithPrefix(connectionManager, decryptString(-256161250, 256162508, STRING_KEY.toInt()) + e.message + decryptString(-256161249, -256155214, STRING_KEY.toInt()), e) else ConnectionManager.logger.logWithPrefix(connectionManager, decryptString(-256161252, -256154477, STRING_KEY.toInt()) + (e as V).message + decryptString(-256161251, -256164568, STRING_KEY.toInt()), e)
        throw e
      }
    }

    // The duration is taken before cleanup and covers every attempt and delay since the loop
    // started.
    val wasterMeasurement = reconnectStart.elapsedNow()
    job.cancel()
    // If the scope was cancelled after connect returned, this throws, and the reconnection is not
    // reported.
    scope.ensureActive()
    connectionManager.reportReconnection(wasterMeasurement)
    ConnectionManager.logger.logWithPrefix(connectionManager, decryptString(-256161264, 256167596, STRING_KEY.toInt()) + currentInfo.uri + decryptString(-256161263, -256165466, STRING_KEY.toInt()) + wasterMeasurement.inWholeMilliseconds + decryptString(-256161258, -256178733, STRING_KEY.toInt()), null)
  }

  private suspend fun probeConnection(info: LinkUrl, scope: CoroutineScope) {
    probe(info, scope)
  }

  private companion object {
    /**
     * Only the low 32 bits are used, through toInt().
     */
    const val STRING_KEY = 42335748814045L

    // Per-position keys used when unpacking the encrypted string pool
    val POOL_KEYS = intArrayOf(108, 123, 15, 46, 80, 84, 48)

    // Key offset selected by the first character of an encrypted string
    val FIRST_CHAR_OFFSETS = intArrayOf(
      167, 212, 237, 62, 169, 85, 88, 221, 225, 217, 19, 146, 201, 142, 227, 168,
      245, 154, 127, 226, 50, 93, 113, 10, 147, 60, 125, 141, 41, 26, 74, 124,
      71, 135, 13, 16, 211, 208, 191, 133, 118, 103, 246, 242, 53, 238, 89, 78,
      14, 173, 100, 138, 30, 54, 83, 185, 18, 197, 70, 66, 232, 123, 1, 251,
      91, 253, 59, 215, 149, 110, 99, 176, 234, 239, 196, 24, 7, 56, 68, 87,
      228, 164, 9, 42, 36, 105, 233, 177, 166, 155, 51, 160, 115, 137, 33, 44,
      108, 129, 150, 79, 188, 40, 22, 179, 112, 75, 38, 198, 39, 117, 223, 77,
      111, 131, 0, 32, 181, 230, 101, 90, 194, 31, 161, 73, 121, 61, 213, 175,
      224, 249, 203, 126, 97, 21, 214, 244, 132, 206, 48, 12, 35, 92, 94, 220,
      195, 67, 81, 82, 34, 248, 202, 178, 116, 192, 95, 29, 218, 3, 72, 69,
      186, 183, 128, 200, 240, 180, 235, 23, 151, 5, 171, 4, 8, 2, 64, 145,
      199, 174, 43, 163, 193, 222, 28, 157, 139, 46, 170, 11, 47, 134, 80, 190,
      107, 182, 250, 76, 209, 231, 119, 58, 243, 49, 86, 136, 152, 102, 57, 241,
      187, 184, 143, 25, 15, 162, 84, 140, 96, 98, 106, 189, 204, 236, 148, 207,
      172, 153, 109, 247, 104, 210, 6, 120, 65, 156, 205, 114, 37, 20, 158, 63,
      159, 144, 216, 254, 27, 219, 17, 252, 130, 229, 45, 165, 52, 55, 122, 255,
    )

    /**
     * The second unpack call starts writing at the index the first call returned, so the two chunk
     * sets fill the pool one after the other.
     */
    val encryptedStrings: Array<String?> = arrayOfNulls<String>(14).also { pool ->
      val count = unpackStrings("", '+'.code, 66, pool, 0)
      unpackStrings("", 3, 47, pool, count)
    }

    /**
     * Entries match encryptedStrings by index and stay null until they are first decoded.
     */
    val decryptedStrings = arrayOfNulls<String>(14)

    // Splits a packed string into length-prefixed chunks and decodes each into the pool
    fun unpackStrings(packed: String, firstLength: Int, seed: Int, pool: Array<String?>, start: Int): Int {
      // Each chunk is XORed with seed combined with POOL_KEYS cycling every seven characters, and
      // the next chunk's length is the code of the character after it. For example, firstLength 3
      // takes characters 0 to 2, and the code at position 3 gives the next length.
      var count = start
      var length = firstLength
      var position = 0
      while (true) {
        val chars = packed.substring(position, position + length).toCharArray()
        for (i in chars.indices) {
          chars[i] = (chars[i].code xor (seed xor POOL_KEYS[i % 7])).toChar()
        }
        pool[count++] = String(chars).intern()
        position += length
        // Returns the index after the last filled slot.
        if (position >= packed.length) return count
        length = packed[position].code
        position++
      }
    }

    // Decodes and caches one entry of the string pool
    fun decryptString(index: Int, seed: Int, key: Int): String {
      // The slot comes from the low 16 bits of the XORed inputs and must fall within the 14 pool
      // entries.
      val slot = (index xor key xor 0xffffbec7.toInt()) and 0xffff
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      val offset = FIRST_CHAR_OFFSETS[chars[0].code and 0xff]
      val mixed = seed xor key
      // Even and odd positions use separate 8-bit keys built from the low and second bytes of seed
      // xor key, minus the offset, wrapped into 0 to 255. For example, a low byte of 10 with
      // offset 20 gives 246.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The key is rotated right by 3 within 8 bits and mixed with the decoded character, so
          // each character depends on the earlier characters at the same parity.
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      return String(chars).intern().also { decryptedStrings[slot] = it }
    }
  }
}
