/*
 * Handles each link request from a flow: a disconnect cancels the tracked connection job and waits
 * for it, while a new link either redirects a still-running connection to the new URL or starts a
 * fresh connection attempt. The collector shares two mutable holders, the tracked connection
 * process and the last requested URI, which persist across calls to emit. A fresh attempt branches
 * on the establishment result: it either starts a session and ends the loop, logs a failure and
 * ends the loop, or launches a tracking coroutine in the given scope and records it. Log texts
 * come from a companion that rebuilds strings from packed arrays and caches each one after first
 * use.
 */
package com.jetbrains.thinclient.link

import com.intellij.platform.split.connection.manager.ConnectionManager
import com.jetbrains.thinclient.connection.ConnectionEstablisher
import com.jetbrains.thinclient.connection.LinkUrl
import com.jetbrains.thinclient.session2.ServiceRegistry
import com.jetbrains.thinclient.session.ConnectedState
import com.jetbrains.thinclient.session.ConnectionError
import com.jetbrains.thinclient.session.ThinClientConnector
import com.jetbrains.thinclient.session.VersionMismatch
import java.net.URI
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class ConnectionTrackerCollector(
  private val lastConnection: Ref.ObjectRef<LinkConnectionLoop.ConnectionProcess?>,
  private val lastLink: Ref.ObjectRef<URI?>,
  private val loop: LinkConnectionLoop,
  private val scope: CoroutineScope,
) : FlowCollector<LinkRequest> {
    override suspend fun emit(request: LinkRequest) {
        when (request) {
            is LinkConnectionLoop.Disconnect -> {
                LinkConnectionLoop.logger.info(decrypt(-675329194, -675322661, STRING_SALT))
                val lastOne = lastConnection.element
                // Waiting for the job to finish before clearing the holder means a later request
                // never sees a half-cancelled process; a null holder simply skips the cancel.
                lastOne?.job?.cancelAndJoin()
                lastConnection.element = null
            }

            is LinkConnectionLoop.NewConnection -> {
                val link = request.url

                // The connection manager is reset only when the URI differs from the previous
                // request, and the new URI is stored before the active check, so it is recorded
                // even when the request only redirects a running connection.
                if (lastLink.element != link) {
                    ConnectionManager.shared.current().reset(force = false)
                    lastLink.element = link
                }

                val lastOne = lastConnection.element
                // A finished or cancelled job counts as no connection, so a new attempt is made
                // instead of a redirect.
                if (lastOne != null && lastOne.job.isActive) {
                    val flow = lastOne.urlFlow
                    val value = flow.value
                    val linkUrl = value.uri
                    LinkConnectionLoop.logger.info(
                        decrypt(-675329193, 675340559, STRING_SALT) + linkUrl +
                            decrypt(-675329196, -675319136, STRING_SALT) + link
                    )
                    // The running tracker shares this state flow, so writing the new link here
                    // redirects it without a new establishment.
                    flow.value = LinkUrl(link)
                    return
                }

                val flowArguments = ConnectionFlowArguments(userName = loop.userName, link)
                val result = ConnectionEstablisher.establish(flowArguments)
                // Every branch except ThinClientConnector terminates the loop, because only that
                // branch leaves work running in a launched job.
                when (result) {
                    is ConnectedState -> {
                        val started = ServiceRegistry.sessions.current().starter().start()
                        LinkConnectionLoop.logger.info(decrypt(-675329195, 675347912, STRING_SALT) + started)
                        loop.terminate()
                    }

                    is ConnectionError -> {
                        LinkConnectionLoop.logger.error(decrypt(-675329198, -675331830, STRING_SALT) + link)
                        loop.terminate()
                    }

                    is VersionMismatch -> {
                        LinkConnectionLoop.logger.error(
                            decrypt(-675329197, -675326969, STRING_SALT) + result.clientBuild +
                                decrypt(-675329200, -675323083, STRING_SALT) + result.serverBuild
                        )
                        loop.terminate()
                    }

                    is ThinClientConnector -> {
                        LinkConnectionLoop.logger.info(decrypt(-675329199, -675346418, STRING_SALT))
                        // One flow instance goes to both the stored process and trackConnection,
                        // which lets later NewConnection requests reach the running tracker
                        // through it.
                        val flow = MutableStateFlow(LinkUrl(link))
                        lastConnection.element = LinkConnectionLoop.ConnectionProcess(
                            urlFlow = flow,
                            job = scope.launch(CoroutineName(decrypt(-675329186, -675330200, STRING_SALT))) {
                                trackConnection(loop, flow, result)
                            })

                    }
                }
            }
        }
    }

    // Strings are stored encrypted and decoded lazily on first use.
    private companion object {
        /**
         * Seven masks are applied in turn, indexed by character position modulo 7.
         */
        private val SEGMENT_MASKS = intArrayOf(10, 91, 32, 121, 106, 9, 90)

        /**
         * 256 entries, so indexing with a character's low byte always stays in bounds.
         */
        private val KEY_TABLE = intArrayOf(
            49, 6, 205, 200, 73, 33, 248, 123, 61, 138,
            180, 52, 69, 251, 126, 68, 133, 57, 39, 32,
            90, 135, 45, 150, 15, 85, 66, 145, 38, 82,
            176, 157, 24, 143, 63, 83, 199, 53, 112, 8,
            153, 46, 224, 214, 78, 80, 119, 238, 221, 229,
            172, 236, 182, 129, 194, 249, 122, 87, 130, 246,
            188, 125, 116, 178, 158, 225, 186, 30, 127, 195,
            110, 159, 29, 183, 235, 51, 213, 243, 124, 175,
            31, 72, 218, 222, 211, 164, 92, 226, 173, 100,
            23, 96, 93, 160, 1, 40, 36, 95, 7, 220,
            154, 25, 216, 151, 17, 149, 18, 2, 192, 204,
            70, 206, 27, 187, 88, 141, 219, 20, 203, 179,
            201, 81, 19, 165, 231, 60, 107, 37, 97, 146,
            44, 21, 147, 156, 250, 42, 185, 198, 255, 228,
            103, 237, 71, 209, 191, 108, 102, 79, 120, 84,
            115, 28, 14, 171, 26, 117, 223, 132, 197, 168,
            94, 210, 142, 74, 62, 47, 163, 230, 48, 252,
            134, 128, 166, 111, 253, 114, 162, 131, 169, 174,
            217, 86, 140, 144, 161, 242, 208, 121, 67, 247,
            118, 89, 202, 190, 3, 34, 10, 109, 139, 177,
            240, 113, 106, 76, 54, 9, 13, 244, 184, 22,
            4, 12, 241, 254, 152, 99, 181, 137, 136, 212,
            170, 35, 91, 64, 232, 239, 196, 58, 105, 5,
            77, 98, 193, 59, 50, 41, 11, 56, 167, 55,
            104, 227, 0, 234, 207, 215, 155, 65, 245, 43,
            148, 233, 101, 75, 16, 189,
        )

        /**
         * toInt keeps only the low 32 bits of the long.
         */
        private val STRING_SALT = 62350715578367L.toInt()

        /**
         * Both arrays share the same ten slots: one holds the packed form, the other caches the
         * decoded result.
         */
        private val encryptedStrings = arrayOfNulls<String>(10)
        private val decryptedStrings = arrayOfNulls<String>(10)

        init {
            // The second call begins writing at the index the first call returned, so the two sets
            // of segments fill consecutive slots.
            val count = unpackStrings("", '6'.code, 114, 0)
            unpackStrings("", '\u000f'.code, 125, count)
        }

        // Splits length-prefixed segments out of the data and unmasks each one.
        private fun unpackStrings(data: String, firstLength: Int, key: Int, start: Int): Int {
            var index = start
            var length = firstLength
            var position = 0
            while (true) {
                val chars = data.substring(position, position + length).toCharArray()
                for (j in chars.indices) {
                    chars[j] = (chars[j].code xor (key xor SEGMENT_MASKS[j % 7])).toChar()
                }
                encryptedStrings[index++] = String(chars).intern()
                position += length
                if (position >= data.length) {
                    return index
                }
                length = data[position].code
                position++
            }
        }

        private fun decrypt(selector: Int, seed: Int, salt: Int): String {
            // Only the low 16 bits of the mixed value select the slot.
            val index = (selector xor salt xor 0xffffaca9.toInt()) and 0xffff
            decryptedStrings[index]?.let { return it }
            val chars = encryptedStrings[index]!!.toCharArray()
            // The shift comes from the first character before any character is changed.
            val shift = KEY_TABLE[chars[0].code and 0xff]
            val mixed = seed xor salt
            // Each key is a byte of seed xor salt minus the shift, wrapped into 0..255; a low byte
            // of 10 with shift 200 gives -190, then 66.
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            for (j in chars.indices) {
                if (j % 2 == 0) {
                    chars[j] = (chars[j].code xor evenKey).toChar()
                    // This is an 8-bit rotate right by 3 (1 becomes 32, 8 becomes 1), xored with
                    // the character just decoded, so each key depends on the earlier decoded
                    // characters of the same parity.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                } else {
                    chars[j] = (chars[j].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                }
            }
            val value = String(chars).intern()
            decryptedStrings[index] = value
            return value
        }
    }
}
