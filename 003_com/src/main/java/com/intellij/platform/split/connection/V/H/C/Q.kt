/*
 * Runs one attempt to open a client for an endpoint and hands the result to a future that is
 * passed in. The connector creates the client inside a lifetime nested under the given one. The
 * client is then attached to the registry and its attach answer awaited. Only then is the future
 * completed. Each failing exit reports to registry.onCreatorFailed with the shared attempts
 * counter and the nested lifetime. These exits are a null client, a refused attach, a future that
 * will not take the client, and any thrown error. Log text comes from an internal string table
 * that is decoded on first use and cached.
 */
package com.intellij.platform.split.connection.V.H.C

import com.intellij.openapi.diagnostic.debug
import com.intellij.platform.split.connection.session.ClientHandle
import com.intellij.platform.split.connection.session.Connector
import com.intellij.platform.split.connection.session.LOG
import com.intellij.platform.split.connection.session.TransportCreatorRegistry
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger

/**
 * future and attempts are passed in from outside. Whichever caller completes future first wins,
 * and later complete calls on it return false.
 */
internal class Q(
    private val lifetimeDefinition: LifetimeDefinition,
    private val connector: Connector,
    private val endpoint: String,
    private val attempt: Int,
    private val registry: TransportCreatorRegistry,
    private val future: CompletableFuture<ClientHandle>,
    private val attempts: AtomicInteger,
    private val sessionKey: String,
) {
    /**
     * Catches every Throwable, so a failed attempt is only reported through onCreatorFailed and
     * never thrown to the caller.
     */
    suspend fun run() {
        val key = KEY.toInt()
        LOG.debug { endpoint + decode(138278850 - 21002, 138278850 - 3667, key) }

        // Each attempt runs in its own lifetime, nested under the given one
        val parent = lifetimeDefinition
        // The nested lifetime goes to connector.create and to every onCreatorFailed call, tying
        // the attempt's resources to this child rather than to the parent.
        val attemptLifetimeDef = parent.createNested()
        // The exit for a missing client logs its own closing message
        var clientMissing = false

        try {
            LOG.debug { endpoint + decode(138278850 - 21001, 138278850 + 1547, key) + connector.name }
            val client = connector.create(attemptLifetimeDef)
            LOG.info(endpoint + decode(138278850 - 21000, -138278850 - -5216, key) + client?.name)
            // A null from the connector counts as a failed attempt; the flag makes the finally
            // block log its missing-client text.
            if (client == null) {
                LOG.debug { endpoint + decode(138278850 - 20999, -138278850 - -25304, key) }

                registry.onCreatorFailed(attempts, future, sessionKey, attempt, endpoint, connector, attemptLifetimeDef)
                clientMissing = true
                return
            }

            // The attempt number is stored on the client before the registry sees it.
            client.attempt = attempt
            // the session takes the transport's frames before its attach answer is awaited
            registry.attach(endpoint, client)

            // A false answer means the attach was refused, and the attempt is reported as failed.
            val ok = registry.awaitAttach(endpoint, client)
            if (!ok) {
                LOG.info(endpoint + decode(138278850 - 20997, 138278850 - 19073, key) + client.name + decode(138278850 - 20996, 138278850 - 1321, key))
                registry.onCreatorFailed(attempts, future, sessionKey, attempt, endpoint, connector, attemptLifetimeDef)
                return
            }

            LOG.info(endpoint + decode(138278850 - 21010, -138278850 - -19723, key) + client.name + decode(138278850 - 21009, -138278850 - -5195, key))

            // Hand the client to the waiting future
            val setSucceeded = future.complete(client)
            LOG.debug { endpoint + decode(138278850 - 21008, 138278850 - 27375, key) + client.name + decode(138278850 - 21007, 138278850 + 1301, key) + setSucceeded }
            // complete returns false when the future is already done, for example completed by
            // another attempt. This client's transport is then closed and the attempt reported as
            // failed.
            if (setSucceeded) {
                LOG.info(endpoint + decode(138278850 - 21004, -138278850 - -29254, key) + client.name)
            } else {
                LOG.warn(endpoint + decode(138278850 - 21006, -138278850 - -6857, key) + client.name + decode(138278850 - 21005, -138278850 - 63, key))

                client.transport.close()
                registry.onCreatorFailed(attempts, future, sessionKey, attempt, endpoint, connector, attemptLifetimeDef)
                return
            }
        } catch (e: Throwable) {
            // Reached by errors from create, attach or awaitAttach; clientMissing stays false
            // here.
            LOG.debug(endpoint + decode(138278850 - 21003, -138278850 - -6509, key) + connector.name + decode(138278850 - 21018, 138278850 - 2674, key) + e.message, e)

            registry.onCreatorFailed(attempts, future, sessionKey, attempt, endpoint, connector, attemptLifetimeDef)

        } finally {
            // Runs on every exit, including the early returns, and picks its message by
            // clientMissing.
            LOG.debug {
                endpoint + if (clientMissing) {
                    decode(138278850 - 20998, -138278850 - -27342, key)
                } else {
                    decode(138278850 - 20995, -138278850 - -22936, key)
                }
            }
        }
    }

    companion object {
        /**
         * run passes KEY.toInt(), so only its low 32 bits take part in decoding.
         */
        private const val KEY = 119412837468272L

        // Per-position masks used when unpacking the string table
        private val UNPACK_MASKS = intArrayOf(127, 16, 89, 73, 27, 26, 125)

        // Starting offset chosen by the first character of an entry
        private val SHIFTS = intArrayOf(
            178, 213, 244, 64, 54, 72, 130, 198, 21, 51,
            145, 59, 253, 67, 252, 32, 191, 84, 154, 204,
            193, 225, 1, 56, 39, 175, 242, 152, 108, 53,
            217, 222, 211, 11, 236, 250, 229, 42, 57, 80,
            139, 243, 228, 107, 232, 206, 3, 98, 171, 221,
            180, 93, 122, 74, 79, 85, 131, 138, 124, 177,
            129, 73, 2, 170, 70, 134, 17, 30, 246, 210,
            142, 9, 28, 144, 81, 14, 169, 188, 114, 189,
            111, 90, 167, 168, 153, 149, 88, 127, 40, 205,
            22, 212, 75, 224, 157, 186, 55, 184, 147, 4,
            0, 172, 195, 113, 137, 43, 100, 86, 230, 110,
            27, 233, 238, 203, 33, 132, 76, 116, 38, 201,
            61, 29, 87, 199, 141, 179, 109, 249, 97, 68,
            156, 245, 235, 185, 69, 214, 161, 208, 220, 218,
            226, 34, 89, 200, 165, 12, 151, 62, 94, 36,
            103, 135, 227, 223, 101, 71, 136, 117, 66, 96,
            26, 104, 166, 207, 16, 106, 95, 105, 46, 63,
            25, 192, 148, 234, 115, 102, 50, 45, 13, 60,
            15, 247, 128, 52, 240, 121, 125, 150, 174, 41,
            251, 155, 65, 123, 241, 231, 248, 78, 23, 99,
            119, 5, 190, 239, 92, 83, 237, 143, 197, 181,
            176, 162, 215, 49, 7, 158, 20, 82, 19, 140,
            91, 254, 18, 118, 44, 37, 120, 31, 216, 163,
            255, 48, 196, 6, 187, 24, 133, 35, 8, 112,
            47, 194, 126, 209, 173, 77, 182, 10, 183, 159,
            160, 202, 219, 58, 146, 164,
        )

        /**
         * ENCRYPTED holds the raw table entries and CACHE the decoded text, both indexed alike;
         * each entry is decoded at most once.
         */
        private val ENCRYPTED: Array<String?> = arrayOfNulls(18)
        private val CACHE = arrayOfNulls<String>(18)

        init {
            // The second blob is written after the entries of the first, starting at the count the
            // first call returned.
            val count = unpack("", 21, 82, ENCRYPTED, 0)
            unpack("", 25, 68, ENCRYPTED, count)
        }

        // Splits a packed blob into entries; every entry after the first is prefixed by its length
        private fun unpack(blob: String, firstLength: Int, mask: Int, out: Array<String?>, start: Int): Int {
            var count = start
            var length = firstLength
            var pos = 0
            while (true) {
                // Each char is xored with mask xor UNPACK_MASKS[i % 7], so the masks repeat every
                // seven chars; for i = 9 the mask is UNPACK_MASKS[2].
                val chars = blob.substring(pos, pos + length).toCharArray()
                for (i in chars.indices) {
                    chars[i] = (chars[i].code xor (mask xor UNPACK_MASKS[i % 7])).toChar()
                }
                out[count++] = String(chars).intern()
                pos += length
                if (pos >= blob.length) {
                    return count
                }
                // The char right after an entry gives the length of the next one, and pos then
                // skips that length char.
                length = blob[pos].code
                pos++
            }
        }

        /**
         * Only the low 16 bits of id xor key xor the constant form the index, which must fall
         * inside the 18-slot table.
         */
        private fun decode(id: Int, salt: Int, key: Int): String {
            val index = (id xor key xor 0xffffedc8.toInt()) and 0xffff
            CACHE[index]?.let { return it }
            val chars = ENCRYPTED[index]!!.toCharArray()
            // The first still-encoded char's low byte selects the shift applied to both starting
            // keys.
            val shift = SHIFTS[chars[0].code and 0xff]
            val mixed = salt xor key
            // Subtraction wraps into 0..255: a low byte of 10 with a shift of 30 gives -20, then
            // 236.
            var even = (mixed and 0xff) - shift
            if (even < 0) {
                even += 256
            }
            // The odd key starts from bits 8 to 15 of mixed.
            var odd = ((mixed and 0xffff) ushr 8) - shift
            if (odd < 0) {
                odd += 256
            }
            // Even and odd positions use separate key bytes. After each char, its key byte is
            // rotated right by 3 within 8 bits and xored with the char just decoded, so later
            // chars depend on earlier plain text.
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor even).toChar()
                    even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor odd).toChar()
                    odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
                }
            }
            val plain = String(chars).intern()
            CACHE[index] = plain
            return plain
        }
    }
}
