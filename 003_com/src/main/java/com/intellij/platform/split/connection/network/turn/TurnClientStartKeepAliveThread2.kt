/*
 * Runs a periodic keep-alive for a TurnClient: after each delay it looks up the active allocation,
 * refreshes it when required, then re-binds each peer channel that needs it. Log messages come
 * from a table filled once at class load from segmented blobs and unmasked lazily by decodeString,
 * which caches results in decodedStrings. The loop ends when the lifetime dies or the coroutine is
 * cancelled.
 */
package com.intellij.platform.split.connection.network.turn

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import kotlinx.coroutines.delay
import org.ice4j.Transport
import org.ice4j.TransportAddress
import java.util.concurrent.CancellationException
import kotlin.time.Duration

private val key = 53962960693993L

private val segmentMasks = intArrayOf(80, 41, 51, 25, 126, 67, 120)

// Each blob holds length-prefixed segments; the length of the first segment is given separately.
private val encryptedStrings = arrayOfNulls<String?>(14).also { table ->
  var count = 0
  listOf(Triple("", 56, 112), Triple("", 61, 13)).forEach { (blob, firstLength, mask) ->
    var pos = 0
    var length = firstLength
    while (true) {
      val chars = blob.substring(pos, pos + length).toCharArray()
      chars.indices.forEach { n -> chars[n] = (chars[n].code xor (mask xor segmentMasks[n % 7])).toChar() }
      table[count++] = String(chars).intern()
      pos += length
      if (pos >= blob.length) break
      length = blob[pos].code
      pos++
    }
  }
}

/**
 * Cache parallel to encryptedStrings, using the same slot index; a slot stays null until its first
 * decode.
 */
private val decodedStrings = arrayOfNulls<String?>(14)

private val keyTable = intArrayOf(
  75, 244, 137, 229, 23, 68, 178, 238, 175, 162, 62, 155, 134, 242, 59, 247, 67, 230, 105, 89, 29, 165, 108, 186, 78, 128, 25, 195, 159, 161, 217, 250,
  46, 96, 98, 27, 86, 253, 193, 22, 17, 12, 127, 9, 26, 174, 202, 158, 70, 8, 92, 51, 55, 142, 3, 227, 83, 226, 112, 38, 37, 163, 40, 132, 215, 58,
  140, 0, 91, 76, 66, 205, 130, 181, 213, 15, 172, 53, 191, 56, 125, 64, 203, 245, 63, 231, 152, 84, 104, 189, 187, 102, 192, 171, 32, 197, 39, 109,
  246, 133, 234, 61, 121, 169, 41, 164, 80, 150, 115, 237, 116, 216, 42, 141, 4, 179, 124, 95, 220, 149, 255, 182, 194, 204, 240, 60, 81, 224, 222, 71, 94,
  183, 48, 85, 201, 36, 100, 69, 251, 7, 228, 131, 184, 221, 90, 180, 5, 74, 138, 31, 103, 120, 54, 110, 72, 214, 199, 77, 21, 33, 167, 119, 135,
  107, 1, 19, 106, 122, 139, 10, 114, 210, 243, 2, 88, 143, 207, 93, 101, 113, 223, 6, 208, 82, 177, 211, 146, 73, 97, 239, 20, 35, 156, 173, 190,
  147, 118, 11, 99, 87, 30, 198, 129, 45, 249, 200, 166, 225, 160, 218, 52, 34, 176, 43, 117, 145, 153, 241, 16, 65, 144, 188, 123, 57, 126, 196, 44,
  151, 212, 154, 14, 252, 232, 254, 157, 209, 47, 136, 185, 170, 248, 148, 168, 28, 24, 219, 233, 49, 79, 206, 13, 235, 236, 18, 50,
)

/**
 * The slot is the low 16 bits of d xor e xor a constant. Two running byte keys come from the low
 * and high bytes of idx xor e, each minus a keyTable entry picked by the first character. Values
 * wrap into 0..255, so a low byte of 10 with v of 30 gives -20, then 236. Even positions use the
 * first key and odd positions the second. After each character, its key is rotated right by 3
 * within a byte and XORed with the just-decoded character.
 */
private fun decodeString(d: Int, idx: Int, e: Int): String {
    val i = (d xor e xor 0xFFFF937E.toInt()) and 0xFFFF;decodedStrings[i]?.let { return it }
    val s = encryptedStrings[i]!!;val chars = s.toCharArray()
    val v = keyTable.getOrElse((chars[0].code and 0xFF)) { 0x6F };var w = (idx xor e).let { val low = (it and 0xFF) - v;val high = ((it and 0xFFFF) ushr 0x8) - v;(if (low < 0) low + 0x100 else low) to (if (high < 0) high + 0x100 else high) }
    chars.indices.forEach { n -> if (n % 0x2 == 0) { chars[n] = (chars[n].code xor w.first).toChar();w = w.copy(first = ((w.first ushr 0x3) or (w.first shl 0x5)) xor chars[n].code and 0xFF) } else { chars[n] = (chars[n].code xor w.second).toChar();w = w.copy(second = ((w.second ushr 0x3) or (w.second shl 0x5)) xor chars[n].code and 0xFF) } }
    return String(chars).intern().also { decodedStrings[i] = it }
}

internal suspend fun TurnClient.keepAliveLoop(
  lifetime: Lifetime,
  refreshDelay: Duration
) {
  // The flag is set here and not cleared anywhere in this function.
  isKeepAliveThreadRunning.set(true)
  TurnClient.logger.info(decodeString(-991544550 - 16771, 991544550 + 21423, key.toInt()))
  try {
    while (lifetime.isAlive) {
      // Delaying first means the first refresh happens one refreshDelay after start. Cancellation
      // during delay is caught below.
      delay(refreshDelay)
      if (TurnClient.logger.isDebugEnabled) TurnClient.logger.debug(decodeString(-991544550 - 16772, -991544550 - 26005, key.toInt()), null)
      val allocation = getActiveAllocationOrNull()
      if (TurnClient.logger.isDebugEnabled) TurnClient.logger.debug(decodeString(-991544550 - 16773, 991544550 + 22845, key.toInt()) + allocation?.relayedAddress, null)

      // A missing or dead allocation is only logged, and the loop keeps waiting for the next tick.
      when {
        allocation == null -> TurnClient.logger.info(decodeString(-991544550 - 16774, 991544550 + 32623, key.toInt()))
        allocation.lifetime.isNotAlive -> TurnClient.logger.info(decodeString(-991544550 - 16775, -991544550 - 20851, key.toInt()))
        else -> {
          // Failures in refreshing or binding are logged per tick and do not end the loop.
          try {
            if (allocation.isRefreshRequired) {
              refreshAllocation()
            }
            if (TurnClient.logger.isDebugEnabled) TurnClient.logger.debug(decodeString(-991544550 - 16776, -991544550 - 40576, key.toInt()), null)
            socket.peersByChannel.values.forEach { channel ->
              if (channel.isRefreshRequired) {
                // Each channel is re-bound to its own number and peer address over UDP.
                channelBind(channel.channelNumber, TransportAddress(channel.peerAddress, Transport.UDP))
              }
            }
          }
          catch (e: TurnError) {
            TurnClient.logger.error(decodeString(-991544550 - 16778, 991544550 + 36801, key.toInt()) + e.message, e)
          }
          catch (e: Throwable) {
            TurnClient.logger.error(decodeString(-991544550 - 16763, -991544550 - 41415, key.toInt()) + e.message, e)
          }
        }
      }
    }
    // Reached only when the lifetime ends while the loop is running normally.
    TurnClient.logger.info(decodeString(-991544550 - 16764, 991544550 + 34790, key.toInt()))
  }
  catch (e: InterruptedException) {
    TurnClient.logger.info(decodeString(-991544550 - 16765, -991544550 - 40351, key.toInt()))
  }
  catch (e: CancellationException) {
    // Cancellation is logged and swallowed, so the caller sees a normal return.
    TurnClient.logger.info(decodeString(-991544550 - 16766, 991544550 + 46721, key.toInt()))
  }
  catch (e: Throwable) {
    TurnClient.logger.error(decodeString(-991544550 - 16767, 991544550 + 39439, key.toInt()) + e.message, e)
  }
}
