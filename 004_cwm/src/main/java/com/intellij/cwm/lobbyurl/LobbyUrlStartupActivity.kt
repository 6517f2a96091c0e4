/*
 * Runs once per application when a project opens, provided the feature is available. It reads a
 * port, an address and a file path through a reflectively resolved static method, connects through
 * ActionHelper when a port is given, and, when a path is given, waits for a settled lobby server
 * configuration, requests a URL and writes it to that file. An AtomicBoolean in the companion
 * makes every later call return early. All log and error texts come from a string table in the
 * companion that is decoded and cached entry by entry. Any throwable is caught and logged, so
 * nothing propagates out of execute.
 */
package com.intellij.cwm.lobbyurl

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.licensing.ActionHelper
import com.intellij.cwm.plugin.common.CodeWithMeAvailabilityService
import com.intellij.cwm.plugin.options.CodeWithMeSystemSettings
import com.intellij.cwm.plugin.options.LobbyServerConfiguration
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.refactoring.rename.inplace.InplaceRefactoring
import com.jetbrains.codeWithMe.model.ReflectiveCalls
import com.jetbrains.rd.platform.util.IdeaRdLoggerFactor
import com.jetbrains.rd.util.ILoggerFactory
import com.jetbrains.rd.util.Statics
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.URI
import java.net.URL
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.io.path.absolute
import kotlin.io.path.exists
import kotlin.io.path.writeText
import kotlinx.coroutines.flow.first

class LobbyUrlStartupActivity : ProjectActivity {
    override suspend fun execute(project: Project) {
        // seed is the lookup key passed to invokeStatic, and its Int truncation is the staticKey
        // for every decodeString call in execute.
        val seed = 115726551237455L
        val stringSeed = seed.toInt()
        try {
            if (!CodeWithMeAvailabilityService.isAvailable()) return
            // The availability check runs first, so an unavailable run leaves the flag false and a
            // later project can still try. Once the flag is set it is never reset, so later
            // projects do nothing even if this run fails.
            if (initialized.getAndSet(true)) return
            Statics.of(ILoggerFactory::class).push(IdeaRdLoggerFactor)
            InplaceRefactoring.setShowBalloonInHeadlessMode(true)
            // All three values come from the same reflected method with different arguments. port
            // is null when the result is absent or not an integer; for example, "abc" gives null.
            val port: Int? = invokeStatic(decodeString(-1342550010 - 13910, 1342550010 + 14387, stringSeed), seed)?.toIntOrNull()
            val address: String? = invokeStatic(decodeString(-1342550010 - 13909, 1342550010 + 4093, stringSeed), seed)
            val filepath = invokeStatic(decodeString(-1342550010 - 13908, -1342550010 - -10498, stringSeed), seed)?.let {
                Path.of(it).toAbsolutePath()
            }
            // A port and a file path together are rejected, and the IllegalStateException from
            // error is caught and logged below.
            if (port != null && filepath != null) {
                error(decodeString(-1342550010 - 13907, -1342550010 - 9333, stringSeed))
            }
            if (port != null) {
                LOG.info("${decodeString(-1342550010 - 13906, -1342550010 - 15938, stringSeed)}$port${decodeString(-1342550010 - 13905, -1342550010 - 19919, stringSeed)}$address")
                // When no address was supplied, a decoded default is used in its place.
                ActionHelper.getInstance(project).connect(address ?: decodeString(-1342550010 - 13904, -1342550010 - -4533, stringSeed), port)
            }
            // Without a file path, the activity ends after the optional connect.
            if (filepath == null) return
            LOG.info("${decodeString(-1342550010 - 13903, 1342550010 + 3311, stringSeed)}$filepath")
            // An existing file is moved onto a new temp file in the same directory, and that temp
            // file is then deleted, so the old content is gone before the URL is written.
            // REPLACE_EXISTING is needed because createTempFile has already created newPath.
            if (filepath.exists()) {
                LOG.info("$filepath${decodeString(-1342550010 - 13902, 1342550010 + 4748, stringSeed)}")
                val newPath = Files.createTempFile(filepath.parent, "", decodeString(-1342550010 - 13901, -1342550010 - 8637, stringSeed)).absolute()
                Files.move(filepath, newPath, StandardCopyOption.REPLACE_EXISTING)
                LOG.info("${decodeString(-1342550010 - 13898, 1342550010 - 1155, stringSeed)}$filepath${decodeString(-1342550010 - 13897, -1342550010 - -9492, stringSeed)}$newPath")
                Files.delete(newPath)
                LOG.info("${decodeString(-1342550010 - 13896, 1342550010 - 9435, stringSeed)}$newPath")
            }
            // A missing service is reported with the class name, its class loader and the current
            // client id.
            val settings = ApplicationManager.getApplication().getService(CodeWithMeSystemSettings::class.java)
                ?: throw RuntimeException("${decodeString(-1342550010 - 13895, 1342550010 + 3323, stringSeed)}${CodeWithMeSystemSettings::class.java.name}${decodeString(-1342550010 - 13926, -1342550010 - 11671, stringSeed)}${CodeWithMeSystemSettings::class.java.classLoader}${decodeString(-1342550010 - 13925, -1342550010 - 6538, stringSeed)}${ClientId.currentOrNull})"
            )
            // first suspends until currentConfig emits a value that is not Loading, so the Loading
            // branch cannot be reached here. Disabled and Enterprise both throw, which leaves
            // Public as the only branch that yields a URL.
            val url: URI = when (val v = settings.currentConfig.first { it !is LobbyServerConfiguration.Loading }) {
                LobbyServerConfiguration.Disabled -> error(decodeString(-1342550010 - 13924, 1342550010 + 10256, stringSeed))
                is LobbyServerConfiguration.Enterprise -> error(decodeString(-1342550010 - 13923, 1342550010 + 1782, stringSeed))
                LobbyServerConfiguration.Loading -> error(decodeString(-1342550010 - 13917, 1342550010 + 4644, stringSeed))
                is LobbyServerConfiguration.Public -> {
                    val config = v.url
                    // When an editable public config still holds DEFAULT_LOBBY_URL, an error is
                    // logged and the stored lobby URL is replaced. config keeps the old value, so
                    // the next log line shows the old serverURL.
                    if (config.isEditable && config.serverURL == CodeWithMeSystemSettings.DEFAULT_LOBBY_URL) {
                        LOG.error(decodeString(-1342550010 - 13922, 1342550010 - 2338, stringSeed))
                        (ApplicationManager.getApplication().getService(CodeWithMeSystemSettings::class.java)
                            ?: throw RuntimeException("${decodeString(-1342550010 - 13921, 1342550010 + 13781, stringSeed)}${CodeWithMeSystemSettings::class.java.name}${decodeString(-1342550010 - 13920, -1342550010 - -3676, stringSeed)}${CodeWithMeSystemSettings::class.java.classLoader}${decodeString(-1342550010 - 13919, -1342550010 - -8217, stringSeed)}${ClientId.currentOrNull})"))
                            .setLobbyUrlToPropertiesComponent(URL(decodeString(-1342550010 - 13918, 1342550010 + 4143, stringSeed)))
                    }
                    LOG.info("${decodeString(-1342550010 - 13916, 1342550010 + 1389, stringSeed)}${config.serverURL}")
                    // Blocks for up to one minute. On a timeout, get throws TimeoutException,
                    // which the outer catch logs, and no file is written.
                    ActionHelper.getInstance(project).requestUrl().toCompletableFuture().get(1L, TimeUnit.MINUTES)
                }
            }
            LOG.info("${decodeString(-1342550010 - 13915, 1342550010 + 14016, stringSeed)}$url${decodeString(-1342550010 - 13914, 1342550010 - 2990, stringSeed)}$filepath")
            filepath.writeText(url.toString())
            LOG.info("${decodeString(-1342550010 - 13912, 1342550010 + 15550, stringSeed)}$url${decodeString(-1342550010 - 13911, -1342550010 - 2868, stringSeed)}$filepath")
        } catch (e: Throwable) {
            // Catches Throwable, including errors from error() and exceptions unwrapped by
            // invokeStatic.
            Logger.getInstance(javaClass).error("${decodeString(-1342550010 - 13942, -1342550010 - -426, stringSeed)}${e.message}", e)
        }
    }

    companion object {
        /**
         * Indexed by the low byte of an encoded entry's first char to give the shift n used by
         * decodeString. An index past the end falls back to 0x18.
         */
        private val SHIFTS = intArrayOf(
            227, 84, 136, 144, 203, 73, 153, 66, 140, 151, 161, 8, 97, 89, 245, 32, 134, 169, 91, 98, 40, 175, 0, 243, 81,
            132, 123, 241, 10, 162, 216, 94, 147, 139, 59, 229, 154, 120, 83, 185, 21, 194, 35, 2, 52, 109, 80, 222, 58,
            135, 15, 74, 70, 231, 25, 188, 230, 234, 113, 117, 250, 198, 137, 200, 103, 225, 100, 214, 99, 193, 4, 124, 45,
            226, 212, 176, 202, 122, 102, 55, 37, 78, 42, 95, 17, 255, 119, 51, 54, 228, 195, 14, 106, 223, 38, 163, 224,
            107, 101, 88, 133, 187, 16, 50, 174, 215, 27, 199, 248, 173, 118, 143, 68, 167, 79, 168, 149, 77, 63, 114,
            246, 207, 39, 76, 206, 237, 221, 171, 49, 71, 192, 26, 126, 18, 130, 131, 43, 33, 115, 31, 155, 142, 233, 128,
            210, 111, 30, 104, 180, 190, 110, 235, 1, 165, 146, 218, 96, 184, 191, 105, 253, 46, 209, 53, 82, 65, 178,
            213, 211, 197, 148, 127, 251, 23, 242, 158, 183, 11, 217, 150, 164, 166, 56, 219, 159, 60, 232, 179, 19, 181,
            28, 170, 7, 5, 116, 138, 236, 72, 244, 108, 220, 41, 44, 156, 87, 152, 47, 57, 141, 12, 239, 160, 90, 69, 64,
            9, 254, 92, 240, 61, 13, 93, 36, 182, 121, 34, 62, 196, 3, 157, 29, 125, 86, 112, 186, 189, 20, 177, 172, 247,
            48, 6, 238, 22, 67, 201, 75, 204, 208, 205, 129, 252, 145, 249, 85
        )

        private val encodedStrings = decodeTable()
        private val strings = arrayOfNulls<String>(38)

        @JvmField
        val sharedText: String = decodeString(-200916750, 200911149, 57530886003246L.toInt())
        @JvmField
        val extraText: String = decodeString(-200916747, 200922849, 57530886003246L.toInt())
        private val internalText: String = decodeString(-200916748, -200910039, 57530886003246L.toInt())
        private val LOG: Logger = Logger.getInstance(LobbyUrlStartupActivity::class.java)
        /**
         * Shared across all projects so that execute proceeds past its guard only once per
         * application.
         */
        private val initialized = AtomicBoolean(false)

        // calls a static method that is resolved reflectively from its key
        private fun invokeStatic(argument: String, seed: Long): String? {
            val arguments = ReflectiveCalls.packArguments(argument)
            // The method is resolved by a fixed key together with the caller's seed, and arguments
            // are packed to fit its parameters.
            val method: Method = ReflectiveCalls.lookupMethod(4793609274331137982L, seed)
            try {
                return method.invoke(null, *arguments) as String?
            } catch (e: InvocationTargetException) {
                // Rethrowing the target exception lets callers see the original failure rather
                // than the reflection wrapper.
                throw e.targetException
            }
        }

        // each block holds length-prefixed chunks; the length of the first chunk is given separately
        private fun decodeTable(): Array<String?> {
            val table = arrayOfNulls<String>(38)
            // Each char is XORed with key xor masks[index % 7], and the mask index restarts at 0
            // for every chunk.
            val masks = intArrayOf(73, 16, 56, 58, 55, 114, 38)
            var count = 0
            // Each block has its own first length and key. count carries across blocks, so the
            // second block's entries follow the first's in the table.
            for ((block, firstLength, key) in listOf(Triple("", 43, 41), Triple("", 28, 69))) {
                var length = firstLength
                var position = 0
                while (true) {
                    val chars = block.substring(position, position + length).toCharArray()
                    for (index in chars.indices) {
                        chars[index] = (chars[index].code xor (key xor masks[index % 7])).toChar()
                    }
                    table[count++] = String(chars).intern()
                    position += length
                    if (position >= block.length) break
                    // After a chunk, the next char holds the length of the following chunk, and
                    // the loop ends once position reaches the block's end.
                    length = block[position].code
                    position++
                }
            }
            return table
        }

        // decodes an entry of the string table on first use and caches it
        private fun decodeString(decodeKey: Int, num: Int, staticKey: Int): String {
            // The index must fall in 0..37, or the array access throws. For example, if decodeKey
            // xor staticKey equals 0x5afc, the index is 3.
            val arrayIndex = (decodeKey xor staticKey xor 0x5aff) and 0xffff
            if (strings[arrayIndex] == null) {
                val buf = encodedStrings[arrayIndex]!!.toCharArray()
                val n = SHIFTS.getOrElse(buf[0].code and 0xff) { 0x18 }
                val mixed = num xor staticKey
                // Both keys are bytes of num xor staticKey, minus n and wrapped into 0..255. For
                // example, a low byte of 10 with n = 20 gives -10, which becomes 246.
                var key0 = (mixed and 0xff) - n
                if (key0 < 0) key0 += 256
                var key1 = ((mixed and 0xffff) ushr 8) - n
                if (key1 < 0) key1 += 256
                for (j in buf.indices) {
                    // Even positions use key0 and odd positions use key1. After each char, its key
                    // is rotated right by 3 within 8 bits and XORed with the decoded char, so 0x01
                    // rotates to 0x20. Each key therefore depends on the earlier plaintext, and
                    // chars must be decoded in order.
                    if (j % 2 == 0) {
                        buf[j] = (buf[j].code xor key0).toChar()
                        key0 = (((key0 ushr 3) or (key0 shl 5)) xor buf[j].code) and 0xff
                    } else {
                        buf[j] = (buf[j].code xor key1).toChar()
                        key1 = (((key1 ushr 3) or (key1 shl 5)) xor buf[j].code) and 0xff
                    }
                }
                // Caching means each entry is decoded only once, and later calls with the same
                // index return the stored string.
                strings[arrayIndex] = String(buf).intern()
            }
            return strings[arrayIndex]!!
        }
    }
}
