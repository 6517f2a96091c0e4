// Stand-in for the host's protocol models: a browser of the host shown on the client.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall

class RdCefBrowser(val browserId: Int) {
  val resourceRequest = RdCall<RdCefResourceRequest, RdCefResponse>()
}
