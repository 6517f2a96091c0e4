/*
 * Wraps an already open SocketChannel as a Connection and publishes its lifecycle through the
 * connected property. At construction it logs every state change for the given lifetime and
 * launches a coroutine on Dispatchers.IO that finishes the pending connect, polls until the
 * channel is connected, sets ConnectedState, then polls until it is no longer connected and sets
 * DisconnectedState, reporting errors as FailedState. When the lifetime terminates, the registered
 * handler cancels the monitor and closes the socket if it is still open. The connection name and
 * log texts come from a string table in the companion that is unpacked once and decoded per entry
 * on first use.
 */
package com.intellij.platform.split.connection.api

import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.progress.ProcessCanceledException
import com.intellij.platform.split.connection.property.ConnectedState
import com.intellij.platform.split.connection.property.DisconnectedState
import com.intellij.platform.split.connection.property.FailedState
import com.intellij.platform.split.connection.property.ObservableProperty
import com.intellij.platform.split.connection.settings.timeouts.ConnectionTimeouts
import com.jetbrains.rd.platform.codeWithMe.util.launchAndJoinOnTerminationWithSoftCancellation
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.adviseWithPrev
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runInterruptible
import java.io.IOException
import java.nio.channels.ByteChannel
import java.nio.channels.SocketChannel
import java.util.concurrent.CancellationException
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class SocketConnection(lifetime: Lifetime, name: String, private val socketChannel: SocketChannel) : Connection {
    /**
     * A decoded prefix is placed before the caller's name, and every log line below starts with
     * this combined name.
     */
    override val name = decrypt(1208858610 + 9211, -1208858610 - 1321, 140274840743450L.toInt()) + name
    /**
     * Only monitorConnection writes this property: set for ConnectedState and DisconnectedState,
     * and trySetValue for FailedState.
     */
    override val connected: ObservableProperty = ObservableProperty()
    /**
     * Callers read and write the same channel object that the monitor polls, so closing it through
     * byteChannel is what the open and connected checks below react to.
     */
    override val byteChannel: ByteChannel = socketChannel

    init {
        val key = 140274840743450L.toInt()
        // A closed channel is rejected with IllegalArgumentException before the state logger or
        // the monitoring coroutine is registered.
        require(socketChannel.isOpen) {
            this.name + decrypt(1208858610 + 9208, 1208858610 + 9660, key) + javaClass.simpleName +
                    decrypt(1208858610 + 9209, 1208858610 - 2565, key)
        }

        // adviseWithPrev hands over the previous value as an optional, and asNullable turns an
        // absent previous value into null before it goes to describeStateChange.
        connected.adviseWithPrev(lifetime) { previous, current ->
            LOG.info(describeStateChange(previous.asNullable, current))
        }

        lifetime.launchAndJoinOnTerminationWithSoftCancellation(decrypt(1208858610 + 9206, 1208858610 + 13405, key),
                ConnectionTimeouts.softCancellationTimeout().value(), { shutdown ->
                    shutdown.cancel()
                    if (socketChannel.isOpen) {
                        try {
                            socketChannel.close()
                        }
                        catch (e: ProcessCanceledException) {
                            // Cancellation is rethrown so that shutdown stays cancellable, while
                            // any other error from close is only logged as a warning.
                            throw e
                        }
                        catch (e: CancellationException) {
                            throw e
                        }
                        catch (cause: Throwable) {
                            LOG.warn(null, cause)
                        }
                    }
                }, Dispatchers.IO) { monitorConnection() }
    }

    private suspend fun monitorConnection() {
        val key = 101911230134378L.toInt()
        // Polls every 10 ms while waiting for the connect to finish and every 50 ms once
        // connected, so a disconnect is noticed up to about 50 ms late.
        val checkImmediately = 10.toDuration(DurationUnit.MILLISECONDS)
        val checkInOneSecond = 50.toDuration(DurationUnit.MILLISECONDS)

        try {
            LOG.debug { name + decrypt(246149460 - 9147, -246149460 - -7084, key) }
            try {
                LOG.trace { name + decrypt(246149460 - 9150, 246149460 - 23822, key) }
                // runInterruptible lets coroutine cancellation interrupt a blocking finishConnect.
                // Its boolean result is ignored because the loop below waits for the connection.
                runInterruptible { socketChannel.finishConnect() }
            }
            catch (th: Throwable) {
                LOG.warn(name + decrypt(246149460 - 9149, -246149460 - -7778, key), th)
                connected.trySetValue(FailedState(th))
                return
            }
            LOG.trace { name + decrypt(246149460 - 9152, 246149460 - 7323, key) }

            // wait until the pending connection is established or the channel gets closed
            while (!socketChannel.isConnected && socketChannel.isOpen) {
                // In non-blocking mode finishConnect can return before the connection is complete.
                // The loop also exits if the channel is closed meanwhile, for example by the
                // termination handler.
                delay(checkImmediately)
            }
            if (!socketChannel.isOpen) {
                LOG.trace { name + decrypt(246149460 - 9151, -246149460 - -24923, key) }
                // A channel that closes before ever connecting is reported as a failure with a new
                // IOException, not as a disconnect.
                connected.trySetValue(FailedState(IOException(decrypt(246149460 - 9154, 246149460 - 6419, key))))
                return
            }

            LOG.debug { name + decrypt(246149460 - 9153, -246149460 - -8648, key) }
            // ConnectedState is published only after isConnected has been seen true.
            connected.set(ConnectedState)
            LOG.debug { name + decrypt(246149460 - 9156, 246149460 - 21030, key) }

            try {
                // The loop ends once the channel stops reporting itself as connected, for example
                // after it is closed.
                while (socketChannel.isConnected) {
                    delay(checkInOneSecond)
                }
            }
            catch (th: Throwable) {
                LOG.debug { name + decrypt(246149460 - 9158, 246149460 - 3222, key) }
                // Any exception thrown while connected, usually cancellation, still publishes
                // DisconnectedState so observers are not left at ConnectedState.
                connected.set(DisconnectedState)
                // The rethrown exception reaches the outer handlers, so a non-cancellation error
                // ends in FailedState right after DisconnectedState.
                throw th
            }
            LOG.debug { name + decrypt(246149460 - 9155, 246149460 - 59, key) }
            connected.set(DisconnectedState)
            LOG.debug { name + decrypt(246149460 - 9157, 246149460 - 27753, key) }
        }
        catch (e: CancellationException) {
            // Cancellation is logged at debug level and rethrown, so the coroutine ends as
            // cancelled and is never recorded as FailedState.
            LOG.debug { name + decrypt(246149460 - 9160, -246149460 - -3370, key) }
            throw e
        }
        catch (th: Throwable) {
            // Every other error is logged with its message appended and published as FailedState.
            LOG.warn(name + decrypt(246149460 - 9159, -246149460 - -18378, key) + th.message, th)
            connected.trySetValue(FailedState(th))
        }
    }

    companion object {
        /**
         * Seven position masks, used in turn as index modulo 7 while each segment is unpacked.
         */
        private val SEGMENT_MASKS = intArrayOf(113, 70, 39, 96, 83, 34, 31)

        /**
         * A 256-entry table indexed by the low byte of an entry's first char. It gives the offset
         * that decrypt subtracts from both key bytes.
         */
        private val KEY_OFFSETS = intArrayOf(
                72, 201, 6, 134, 23, 62, 187, 167, 58, 51,
                200, 172, 176, 81, 92, 247, 70, 96, 125, 220,
                230, 44, 87, 42, 127, 78, 238, 48, 226, 66,
                84, 110, 177, 31, 33, 65, 108, 184, 138, 61,
                165, 120, 222, 169, 215, 251, 203, 111, 47, 117,
                236, 102, 54, 53, 190, 189, 183, 243, 20, 100,
                1, 11, 221, 173, 13, 151, 229, 109, 231, 249,
                154, 144, 244, 2, 90, 95, 133, 211, 245, 233,
                180, 132, 174, 197, 105, 71, 179, 212, 27, 191,
                64, 115, 12, 85, 89, 153, 91, 242, 194, 232,
                147, 141, 214, 29, 7, 80, 255, 113, 82, 37,
                178, 182, 15, 97, 208, 163, 225, 10, 157, 124,
                112, 46, 145, 149, 43, 161, 40, 234, 38, 107,
                204, 4, 94, 17, 101, 209, 24, 216, 246, 148,
                93, 63, 0, 140, 223, 116, 67, 160, 195, 30,
                166, 146, 122, 131, 16, 121, 253, 49, 252, 88,
                99, 240, 181, 83, 57, 39, 18, 130, 241, 139,
                237, 86, 227, 156, 158, 235, 32, 198, 74, 143,
                26, 188, 150, 50, 192, 19, 239, 168, 155, 104,
                202, 28, 8, 199, 185, 210, 75, 21, 219, 9,
                207, 175, 137, 162, 25, 35, 193, 34, 152, 106,
                60, 254, 170, 205, 79, 159, 3, 68, 5, 136,
                217, 206, 186, 248, 128, 73, 224, 69, 171, 123,
                114, 59, 45, 103, 52, 56, 213, 164, 129, 118,
                22, 55, 196, 36, 14, 126, 142, 77, 228, 135,
                218, 119, 250, 76, 41, 98)

        /**
         * Unpacked but still encoded entries, filled once by the companion init.
         */
        private val encodedStrings: Array<String?>
        /**
         * Decoded cache. Each slot stays null until decrypt first asks for that index.
         */
        private val decodedStrings: Array<String?>

        // Splits the packed data into length-prefixed segments and unmasks each of them
        init {
            // Holds at most 24 entries, and count keeps increasing across both parts.
            val strings = arrayOfNulls<String>(24)
            var count = 0
            val parts = arrayOf("", "")
            val firstLengths = intArrayOf(8, 7)
            val masks = intArrayOf(99, 86)
            for (part in parts.indices) {
                val data = parts[part]
                var segmentLength = firstLengths[part]
                var position = 0
                while (true) {
                    // The first segment's length comes from firstLengths. After each segment, the
                    // code of the next char is the following segment's length: with a first length
                    // of 8, chars 0 to 7 form an entry and char 8 gives the next length L.
                    val chars = data.substring(position, position + segmentLength).toCharArray()
                    var j = 0
                    do {
                        // Char j is XORed with the part mask combined with SEGMENT_MASKS[j % 7],
                        // so position 8 uses the mask at index 1.
                        chars[j] = (chars[j].code xor (masks[part] xor SEGMENT_MASKS[j % 7])).toChar()
                        j++
                    } while (j < chars.size)
                    strings[count++] = String(chars).intern()
                    position += segmentLength
                    // Unpacking of a part stops once position reaches or passes its end.
                    if (position >= data.length) break
                    segmentLength = data[position].code
                    position++
                }
            }
            encodedStrings = strings
            decodedStrings = arrayOfNulls(24)
        }

        // Decodes an entry of the string table once and caches the result
        private fun decrypt(selector: Int, seed: Int, key: Int): String {
            // Index is selector XOR key XOR 0x75f4, kept to 16 bits. Each call site passes
            // constants, so it always maps to the same entry, which must lie below 24.
            val index = (selector xor key xor 0x75f4) and 0xffff
            if (decodedStrings[index] == null) {
                val chars = encodedStrings[index]!!.toCharArray()
                val offset = KEY_OFFSETS[chars[0].code and 0xff]
                val mixed = seed xor key
                // The even key is the low byte of seed XOR key minus the offset, wrapped into 0 to
                // 255: a byte of 10 with an offset of 20 gives -10, then 246.
                var even = (mixed and 0xff) - offset
                if (even < 0) {
                    even += 256
                }
                // The odd key is built the same way from the second byte.
                var odd = ((mixed and 0xffff) ushr 8) - offset
                if (odd < 0) {
                    odd += 256
                }
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor even).toChar()
                        // After each char the key is rotated right by 3 within 8 bits and mixed
                        // with the char just produced, so each char depends on the earlier chars
                        // of the same parity. Rotating 1 gives 32.
                        even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor odd).toChar()
                        odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // The interned result is cached, so later calls with the same index skip decoding.
                decodedStrings[index] = String(chars).intern()
            }
            return decodedStrings[index]!!
        }
    }
}
