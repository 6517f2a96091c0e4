/*
 * Defines a save-all request whose model is a fresh RdSaveAllRequest. Its debug text is produced
 * once by a file-private XOR decoder whose masks differ from the refresh request's.
 */
package com.jetbrains.thinclient.document.requests

import com.jetbrains.rd.ide.model.RdSaveAllRequest
import com.jetbrains.rdclient.requests.FrontendSimpleRequest

class FrontendSaveAllRequest : FrontendSimpleRequest() {
    override fun createModel(): RdSaveAllRequest = RdSaveAllRequest()
    override fun debugDescription(): String = description
    companion object {
        /**
         * This resolves to this file's decodeDescription, because a private top-level function is
         * visible only in its own file.
         */
        private val description = decodeDescription("")
    }
}

// Decodes an XOR-masked string constant.
private fun decodeDescription(encoded: String): String {
    val chars = encoded.toCharArray()
    var index = 0
    do {
        // The seven-entry mask cycle restarts at every index divisible by seven.
        val mask = when (index % 7) {
            0 -> 123
            1 -> 98
            2 -> 111
            3 -> 121
            4 -> 57
            5 -> 22
            else -> 75
        }
        chars[index] = (chars[index].code xor (41 xor mask)).toChar()
        index++
    } while (index < chars.size)
    // Interning lets equal decoded texts share one instance.
    return String(chars).intern()
}
