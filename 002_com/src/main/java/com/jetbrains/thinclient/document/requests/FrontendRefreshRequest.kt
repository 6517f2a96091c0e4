/*
 * Defines a refresh request whose model is a fresh RdRefreshRequest. Its debug text is produced
 * once, when the companion is initialized, by this file's private XOR decoder.
 */
package com.jetbrains.thinclient.document.requests

import com.jetbrains.rd.ide.model.RdRefreshRequest
import com.jetbrains.rd.ide.model.RdRequest
import com.jetbrains.rdclient.requests.FrontendSimpleRequest

class FrontendRefreshRequest : FrontendSimpleRequest() {
    override fun createModel(): RdRequest = RdRefreshRequest()
    override fun debugDescription(): String = description
    companion object {
        /**
         * Built once per class load, so every debugDescription call returns the same interned
         * string.
         */
        private val description = decodeDescription("")
    }
}

// Decodes an XOR-masked string constant.
private fun decodeDescription(encoded: String): String {
    val chars = encoded.toCharArray()
    var index = 0
    do {
        // The mask repeats every seven characters; index 8 takes the same mask as index 1, since 8
        // % 7 = 1.
        val mask = when (index % 7) {
            0 -> 92
            1 -> 26
            2 -> 2
            3 -> 66
            4 -> 82
            5 -> 77
            else -> 66
        }
        // Each character is XORed with the constant combined with the mask, so running the same
        // step twice gives back the input.
        chars[index] = (chars[index].code xor (45 xor mask)).toChar()
        index++
    } while (index < chars.size)
    return String(chars).intern()
}
