package com.jetbrains.thinclient.connection.security

import java.security.cert.X509Certificate

/** Reads text that a host puts in its certificate. */
object CertificateHelper {
  /** The text of the extension [oid] of [certificate], or null when there is none or it holds no text. */
  @JvmStatic
  fun readExtension(certificate: X509Certificate?, oid: String): String? {
    val outer = certificate?.getExtensionValue(oid) ?: return null
    val inner = derValue(outer, OCTET_STRING) ?: return null
    return TEXT_TAGS.firstNotNullOfOrNull { derValue(inner, it) }?.toString(Charsets.UTF_8)
  }

  private const val OCTET_STRING = 0x04
  private val TEXT_TAGS = listOf(0x0c, 0x13, 0x16) // UTF8String, PrintableString, IA5String

  /** The content of [der] when it is one DER value of [tag]. */
  private fun derValue(der: ByteArray, tag: Int): ByteArray? {
    if (der.size < 2 || der[0].toInt() and 0xff != tag) return null
    var length = der[1].toInt() and 0xff
    var start = 2
    if (length and 0x80 != 0) {
      val count = length and 0x7f
      if (count == 0 || count > 3 || der.size < 2 + count) return null
      length = 0
      for (i in 0 until count) length = (length shl 8) or (der[2 + i].toInt() and 0xff)
      start = 2 + count
    }
    return if (start + length == der.size) der.copyOfRange(start, der.size) else null
  }
}
