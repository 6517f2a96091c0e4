// Stand-in for the host remote-dev platform: the client's fingerprint of a session, made from the link and the host name.
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import java.net.URI
import java.security.MessageDigest

class ClientFingerprint(fingerprint: String) : Fingerprint(fingerprint) {
  companion object {
    @JvmStatic fun from(uri: URI, hostname: String): ClientFingerprint {
      val digest = MessageDigest.getInstance("SHA-256").digest("${uri.host}:${uri.port}|$hostname".toByteArray())
      return ClientFingerprint(digest.joinToString("") { "%02x".format(it) })
    }
  }
}
