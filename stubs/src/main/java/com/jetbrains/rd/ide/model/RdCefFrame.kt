// Stand-in for the host's protocol models: a frame of a browser shown on the client.
package com.jetbrains.rd.ide.model

data class RdCefFrame(val identifier: String, val url: String?)
