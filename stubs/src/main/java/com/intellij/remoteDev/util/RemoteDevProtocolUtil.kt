// Stand-in for the host IDE platform: links that let a client reach this host over SSH.
package com.intellij.remoteDev.util

import java.net.URLEncoder

/** Where a client finds this host and the project on it. */
class SshLinkConnectionDetails(val idePath: String, val projectPath: String, val host: String, val port: Int, val user: String) {
  fun toParams(): Map<String, String> =
    linkedMapOf("idePath" to idePath, "projectPath" to projectPath, "host" to host, "port" to port.toString(), "user" to user)
}

object RemoteDevProtocolUtil {
  private fun query(params: Map<String, String>) =
    params.entries.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, Charsets.UTF_8) }

  /** A link to this host, as a web page would offer it. */
  @JvmStatic fun createHttpUrl(params: Map<String, String>): String = "http://localhost/remote-dev#" + query(params)

  /** The same link for a desktop client's URL handler. */
  @JvmStatic fun createGatewayUrl(params: Map<String, String>): String = "remote-dev://connect#" + query(params)
}
