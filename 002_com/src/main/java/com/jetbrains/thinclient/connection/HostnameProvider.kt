package com.jetbrains.thinclient.connection

import java.net.InetAddress
import java.net.URLEncoder

/** The name of this machine, as sent to the host. */
object HostnameProvider {
  fun getUrlEncodedHostname(): String = URLEncoder.encode(InetAddress.getLocalHost().hostName, Charsets.UTF_8)
}
