// Stand-in for the host's protocol models: a browser request as sent to the host.
package com.jetbrains.rd.ide.model

data class RdCefRequest(val url: String, val method: String, val headers: List<RdCefHeader>, val postData: ByteArray?)
