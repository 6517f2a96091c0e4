// Stand-in for the host's protocol models: the host's response to a browser resource request; the body comes in chunks.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall

class RdCefResponse(val status: Int, val errorCode: Int, val statusText: String, val mimeType: String,
                    val headers: List<RdCefHeader>, val length: Int, val redirectUrl: String?) {
  /** The next chunk of the body, at most the asked number of bytes; shorter at the end. */
  val nextDataChunk = RdCall<Int, ByteArray>()
}
