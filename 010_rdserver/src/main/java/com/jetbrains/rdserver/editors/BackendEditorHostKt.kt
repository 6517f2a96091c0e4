/*
 * Builds an RdPatch carrying the initial text and caret state of a batch of text controls for one
 * client session, then schedules markup recovery for the affected documents and editors.
 * getEditorStates opens an accumulating session on the session's patch engine and has each
 * document and editor synchronizer send its state into it. It returns the built patch, and on
 * failure closes any sessions this call left open before rethrowing. Its log and assertion
 * messages come from decodeString, which XOR-decodes entries of a table filled once by
 * loadStringTable through unpackSegment and caches each result.
 */
package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.MethodTable
import com.jetbrains.rd.ide.document.PatchEngineDocumentSynchronizer
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.requests.PatchEngine
import com.jetbrains.rdserver.daemon.BackendMarkupHost
import com.jetbrains.rdserver.document.toSynchronizerOrNull
import com.jetbrains.rdserver.requests.engine
import java.lang.reflect.InvocationTargetException

private val LOG = Logger.getInstance(BackendEditorHost::class.java)

/**
 * Expects a non-empty ids list, checked only when assertions are enabled; ids whose document or
 * editor synchronizer is absent are skipped, so the patch may cover fewer controls than requested.
 */
internal suspend fun getEditorStates(session: ClientAppSession, ids: List<TextControlId>): RdPatch {
    val key = 44307470430703L
    assert(ids.isNotEmpty()) { decodeString(-587798242, -587814508, key.toInt()) }
    LOG.warn(decodeString(-587798241, -587818399, key.toInt()) + session.clientId +
             decodeString(-587798244, -587823712, key.toInt()) + ids)

    val patch = try {
        val host = BackendEditorHost.getInstance(session)
        val engine = session.engine
        val sessionName = decodeString(-587798243, -587799846, key.toInt())
        engine.softAssertThereIsNoActivePatch(decodeString(-587798246, -587806383, key.toInt()))
        // Recorded before the session opens so the cleanup below closes only sessions this call
        // leaked, leaving alone a patch that was already active on entry.
        val hasActivePatch = engine.hasActivePatch

        val result = try {
            // use closes the token however the block exits, and the patch is built inside the
            // block so it is taken before that close.
            engine.openAccumulatingSession(false, sessionName).use { token ->
                // The logger class is resolved reflectively at runtime.
                val lookupArguments = MethodTable.emptyArguments()
                val lookupMethod = MethodTable.resolve(3627203353274465442L, key)
                val lookup = try {
                    lookupMethod.invoke(null, *lookupArguments)
                }
                catch (ex: InvocationTargetException) {
                    // Unwraps the reflective wrapper so the caller sees the exception the target
                    // method itself threw.
                    throw ex.targetException
                }
                val classArguments = MethodTable.emptyArguments()
                val classMethod = MethodTable.resolve(3614886983660910325L, key)
                val loggerClass = try {
                    classMethod.invoke(lookup, *classArguments) as Class<*>
                }
                catch (ex: InvocationTargetException) {
                    throw ex.targetException
                }
                val logger = Logger.getInstance(loggerClass)

                // Synchronizer errors are logged through the resolved logger, not propagated, so
                // the patch is still built from whatever state was sent before the failure.
                runCatching {
                    token.session.changeScope
                    for (id in ids) {
                        val documentSynchronizer = id.documentId.toSynchronizerOrNull(session) ?: continue
                        (documentSynchronizer as? PatchEngineDocumentSynchronizer)?.sendInitialTextChange()
                        val editorSync = host.tryGetSynchronizer(id) ?: continue
                        editorSync.sendInitialCaretState()
                    }
                }.getOrLogException(logger)

                token.session.buildPatchAndClear()
            }
        }
        catch (ex: Throwable) {
            // Runs only when no patch was active on entry but one is now; sessions are closed in a
            // loop until none remains, then the original exception propagates.
            if (!hasActivePatch && engine.hasActivePatch) {
                Logger.getInstance(PatchEngine::class.java).error(decodeString(-587798249, 587816875, key.toInt()))
                while (engine.hasActivePatch) {
                    engine.closeCurrentSession(decodeString(-587798252, -587820440, key.toInt()) + sessionName)
                }
            }
            throw ex
        }
        // The same check after a normal exit catches a session left open without any exception.
        if (!hasActivePatch && engine.hasActivePatch) {
            Logger.getInstance(PatchEngine::class.java).error(decodeString(-587798247, 587798489, key.toInt()))
            while (engine.hasActivePatch) {
                engine.closeCurrentSession(decodeString(-587798250, -587811379, key.toInt()) + sessionName)
            }
        }

        // Posted to the application thread and not awaited, so recovery runs after the patch is
        // returned; the disposed check skips it if the session ended in between.
        application.invokeLater {
            if (session.isDisposed) return@invokeLater

            // Sets collapse duplicates, e.g. two ids on the same document give one recovery call
            // for that document.
            val documents = HashSet<Document>()
            val editors = HashSet<Editor>()
            for (id in ids) {
                val documentSynchronizer = id.documentId.toSynchronizerOrNull(session) ?: continue
                documents.add(documentSynchronizer.document)
                val editorSync = host.tryGetSynchronizer(id) ?: continue
                editors.add(editorSync.editor)
            }

            val markupHost = BackendMarkupHost.getInstance(session)
            for (document in documents) {
                // A document's contributor is looked up per project, so the document is recovered
                // once for each project session that has a contributor.
                for (projectSession in session.projectSessions) {
                    markupHost.getContributor(document, projectSession.project)?.recoverMarkupState()
                }
            }
            for (editor in editors) {
                markupHost.getContributor(editor)?.recoverMarkupState()
            }
        }

        result
    }
    catch (ex: Throwable) {
        // Logs and rethrows, so the caller sees the same exception.
        LOG.warn(decodeString(-587798254, 587823088, key.toInt()))
        throw ex
    }
    LOG.warn(decodeString(-587798251, -587814523, key.toInt()))
    return patch
}

/**
 * Cycled by char position modulo 7 and XORed with the segment key to form each char's mask in
 * unpackSegment.
 */
private val SEGMENT_MASK = intArrayOf(70, 100, 67, 113, 52, 58, 2)

/**
 * Indexed by the low byte of an entry's first char to get the shift that decodeString subtracts
 * from both key bytes.
 */
private val KEY_PERMUTATION = intArrayOf(
    232, 55, 89, 172, 58, 250, 183, 187, 50, 34, 200, 192, 238, 239, 189, 149,
    212, 241, 144, 207, 206, 68, 184, 27, 146, 95, 6, 180, 15, 203, 252, 130,
    121, 191, 90, 25, 44, 115, 168, 103, 116, 147, 151, 125, 37, 223, 21, 154,
    202, 98, 102, 56, 51, 60, 143, 75, 128, 88, 222, 199, 237, 84, 71, 42,
    26, 79, 240, 224, 33, 126, 83, 18, 155, 165, 216, 139, 150, 112, 14, 81,
    114, 164, 8, 158, 54, 61, 85, 11, 244, 94, 217, 235, 251, 226, 201, 82,
    118, 177, 20, 211, 176, 32, 30, 111, 174, 43, 10, 195, 148, 179, 36, 234,
    198, 161, 173, 156, 64, 120, 243, 196, 45, 127, 92, 39, 162, 41, 1, 142,
    104, 204, 137, 105, 220, 248, 181, 22, 77, 152, 245, 74, 38, 132, 221, 175,
    46, 80, 141, 255, 231, 219, 242, 73, 76, 91, 65, 17, 188, 3, 190, 249,
    213, 247, 214, 7, 169, 253, 171, 67, 23, 29, 230, 246, 123, 101, 182, 215,
    124, 208, 163, 31, 119, 133, 47, 233, 117, 153, 254, 70, 62, 131, 227, 0,
    236, 100, 108, 28, 87, 145, 63, 16, 93, 166, 140, 229, 210, 122, 170, 136,
    97, 159, 35, 197, 2, 57, 53, 228, 205, 129, 218, 66, 135, 96, 167, 48,
    78, 193, 5, 99, 86, 40, 13, 185, 178, 69, 12, 110, 186, 109, 59, 106,
    134, 52, 209, 4, 157, 24, 19, 113, 160, 72, 107, 138, 9, 225, 49, 194
)

private val stringTable: Array<String?> = loadStringTable()
/**
 * Holds decoded results by table index so each entry is decoded at most once.
 */
private val decodedStringCache = arrayOfNulls<String>(17)

private fun loadStringTable(): Array<String?> {
    val table = arrayOfNulls<String>(17)
    var count = unpackSegment("", 27, 64, table, 0)
    count = unpackSegment("", 13, 48, table, count)
    return table
}

// A segment holds consecutive chunks, each after the first preceded by a char giving its length.
private fun unpackSegment(segment: String, firstLength: Int, segmentKey: Int, table: Array<String?>, start: Int): Int {
    // Returns the next free table index, so a second call appends right after the first call's
    // entries.
    var count = start
    var length = firstLength
    var position = 0
    while (true) {
        val chars = segment.substring(position, position + length).toCharArray()
        var j = 0
        do {
            // The mask phase restarts at j = 0 in every chunk, so it follows the char's position
            // within its chunk, not within the segment.
            chars[j] = (chars[j].code xor (segmentKey xor SEGMENT_MASK[j % 7])).toChar()
            j++
        } while (j < chars.size)
        table[count++] = String(chars).intern()
        position += length
        // Stops once the chunk reaches the segment's end; otherwise the next char is read as the
        // following chunk's length.
        if (position >= segment.length) return count
        length = segment[position].code
        position++
    }
}

private fun decodeString(index: Int, key: Int, seed: Int): String {
    // Index xor seed xor the constant, masked to 16 bits, selects both the cache slot and the
    // table entry; the result has to fall within the 17 slots.
    val cacheIndex = (index xor seed xor 0xffffd8f1.toInt()) and 0xffff
    decodedStringCache[cacheIndex]?.let { return it }

    val valueChars = stringTable[cacheIndex]!!.toCharArray()
    // The shift comes from the entry's own first char, so two entries decoded with the same key
    // and seed still get different starting keys.
    val shift = KEY_PERMUTATION[valueChars[0].code and 0xff]
    val mixedKey = key xor seed
    // Lower and upper bytes of key xor seed are each reduced by the shift modulo 256, e.g. a low
    // byte of 10 with a shift of 20 gives 10 − 20 + 256 = 246.
    var decryptionKeyLower = (mixedKey and 0xff) - shift
    if (decryptionKeyLower < 0) decryptionKeyLower += 256
    var decryptionKeyUpper = ((mixedKey and 0xffff) ushr 8) - shift
    if (decryptionKeyUpper < 0) decryptionKeyUpper += 256

    // Even positions use the lower key and odd positions the upper; after each char, its key is
    // rotated right by 3 within 8 bits and XORed with the decoded char, so each output char
    // depends on all earlier chars of the same parity.
    for (indexInner in valueChars.indices) {
        if (indexInner % 2 == 0) {
            valueChars[indexInner] = (valueChars[indexInner].code xor decryptionKeyLower).toChar()
            decryptionKeyLower = (((decryptionKeyLower ushr 3) or (decryptionKeyLower shl 5)) xor valueChars[indexInner].code) and 0xff
        }
        else {
            valueChars[indexInner] = (valueChars[indexInner].code xor decryptionKeyUpper).toChar()
            decryptionKeyUpper = (((decryptionKeyUpper ushr 3) or (decryptionKeyUpper shl 5)) xor valueChars[indexInner].code) and 0xff
        }
    }
    // Interned and cached, so later calls for the same index return this instance without decoding
    // again.
    val result = String(valueChars).intern()
    decodedStringCache[cacheIndex] = result
    return result
}
