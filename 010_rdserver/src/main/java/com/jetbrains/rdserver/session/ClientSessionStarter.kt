/*
 * Runs the start-up sequence of one client's session inside a telemetry span, from running the
 * client listener to opening the solution and handing the session over. Each step waits for the
 * one before it: listener callbacks and opening the solution run on the EDT, while message
 * delivery and service preloading run in the caller's coroutine. The companion object holds
 * encoded text and key tables; the span name and event names are decoded from them on first use
 * and cached.
 */
package com.jetbrains.rdserver.session

import com.intellij.codeWithMe.asContextElement
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.protocol.PerClientProtocolExtListenerManager

import io.opentelemetry.api.trace.StatusCode

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ClientSessionStarter(
  private val appSession: RemoteAppSessionImpl,
  private val clientManager: PerClientProtocolExtListenerManager,
  private val projectSession: RemoteProjectSessionImpl,
  private val solution: Solution,
  private val listener: RemoteClientSessionListener,
  private val lifetime: LifetimeDefinition,
) {
  /**
   * Suspends until every step has finished; a failure in any step stops the later steps from
   * running.
   */
  suspend fun CoroutineScope.start() {
    // The span is made current for all the steps below, so work they start can be attributed to
    // it; it is ended in the finally block.
    val span = TelemetryManager.getTracer(RDCT).spanBuilder(decrypt(1889324294, -1889314434, STRING_SEED.toInt())).startSpan()

    try {
      span.makeCurrent().use {
        // Runs with this client's id and any modality, so the listener runs even while a modal
        // dialog is open.
        withContext(Dispatchers.EDT + appSession.clientId.asContextElement() + ModalityState.any().asContextElement()) {
          listener.runClientListener(lifetime, projectSession)
        }

        span.addEvent(decrypt(1889324290, -1889334183, STRING_SEED.toInt()))
        // Starts only after the client listener has returned and before the solution is opened.
        clientManager.startDeliveringMessages(projectSession, solution)
        withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
          openSolution(solution)
        }

        span.addEvent(decrypt(1889324288, 1889309294, STRING_SEED.toInt()))
        // Preloading is bound to this coroutine scope, not to the EDT context used by the steps
        // around it.
        projectSession.preloadServices(this@start)
        withContext(Dispatchers.EDT + appSession.clientId.asContextElement() + ModalityState.any().asContextElement()) {
          listener.runClientSession(lifetime, projectSession, solution)
        }
      }
    }
    catch (e: CancellationException) {
      // Cancellation passes through without marking the span as an error.
      throw e
    }
    catch (t: Throwable) {
      // Any other failure marks the span as failed and is rethrown unchanged.
      span.setStatus(StatusCode.ERROR)
      throw t
    }
    finally {
      span.end()
    }
  }

  private companion object {
    private const val STRING_SEED = 52074589152633L

    /**
     * Cycled per character by position modulo 7 during unpacking.
     */
    private val SEGMENT_MASKS = intArrayOf(6, 58, 51, 6, 13, 36, 40)

    /**
     * Looked up with the low byte of a string's first character, so lookups stay in the range 0 to
     * 255.
     */
    private val BYTE_KEYS = intArrayOf(
      152, 133, 146, 22, 187, 92, 104, 198, 252, 63,
      41, 224, 132, 241, 68, 52, 51, 249, 163, 135,
      199, 54, 125, 62, 237, 29, 141, 2, 154, 38,
      39, 112, 48, 89, 232, 77, 188, 203, 43, 207,
      72, 115, 228, 171, 204, 211, 100, 91, 223, 118,
      33, 50, 200, 13, 3, 86, 11, 56, 129, 40,
      59, 101, 24, 5, 193, 99, 64, 15, 32, 7,
      114, 181, 130, 120, 73, 31, 236, 230, 143, 8,
      139, 173, 214, 196, 37, 235, 80, 248, 45, 220,
      58, 23, 42, 138, 195, 25, 106, 176, 131, 78,
      26, 75, 153, 217, 12, 190, 0, 79, 74, 144,
      218, 95, 247, 155, 212, 60, 158, 183, 126, 65,
      186, 128, 250, 87, 122, 14, 20, 47, 107, 18,
      121, 169, 233, 216, 6, 255, 34, 103, 49, 94,
      243, 178, 71, 137, 149, 98, 53, 189, 210, 82,
      97, 28, 16, 148, 21, 229, 174, 30, 179, 162,
      109, 227, 156, 161, 191, 234, 55, 83, 111, 136,
      110, 123, 96, 93, 105, 17, 165, 67, 117, 142,
      160, 88, 202, 253, 61, 69, 231, 1, 119, 209,
      180, 201, 157, 70, 102, 254, 76, 27, 239, 244,
      19, 205, 57, 4, 44, 245, 84, 240, 182, 194,
      172, 159, 246, 116, 206, 242, 9, 85, 238, 215,
      221, 208, 150, 175, 147, 185, 113, 167, 225, 213,
      66, 127, 145, 177, 170, 35, 251, 166, 134, 108,
      36, 140, 168, 226, 10, 81, 197, 151, 46, 164,
      124, 90, 192, 184, 219, 222,
    )

    /**
     * The encoded slots are filled once by the init block; each decoded slot is filled the first
     * time it is asked for.
     */
    private val encodedStrings: Array<String?> = arrayOfNulls(8)
    private val decodedStrings: Array<String?> = arrayOfNulls(8)

    init {
      val count = unpack("", 31, 121, 0)
      // The second segment set is stored after the first, starting at the count the first call
      // returned.
      unpack("", 37, 57, count)
    }

    // Splits the length-prefixed segments out of data, unmasks each with key and stores them from start on.
    private fun unpack(data: String, firstLength: Int, key: Int, start: Int): Int {
      var count = start
      var length = firstLength
      var position = 0
      while (true) {
        val chars = data.substring(position, position + length).toCharArray()
        var index = 0
        do {
          // Each character is XORed with key XOR a cycled mask; for example, character 8 uses
          // SEGMENT_MASKS[1].
          chars[index] = (chars[index].code xor (key xor SEGMENT_MASKS[index % 7])).toChar()
          index++
        } while (index < chars.size)
        encodedStrings[count++] = String(chars).intern()
        position += length
        if (position >= data.length) return count
        // After each segment, the next character holds the length of the segment that follows.
        length = data[position].code
        position++
      }
    }

    // Decodes the stored string picked by selector and seed, caching the result.
    private fun decrypt(selector: Int, salt: Int, seed: Int): String {
      // Only the low 16 bits are kept, and the result must fall within the eight slots.
      val index = (selector xor seed xor 0xffffa87f.toInt()) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      val offset = BYTE_KEYS[chars[0].code and 0xff]
      val mixed = salt xor seed
      var evenKey = (mixed and 0xff) - offset
      // Wraps into 0 to 255; for example, 10 minus an offset of 30 gives -20, which becomes 236.
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Rotates the key right by 3 within 8 bits and XORs it with the character just decoded;
          // for example, key 1 becomes 32 before the XOR.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      // Cached, so later calls for the same index return at once.
      decodedStrings[index] = result
      return result
    }
  }
}
