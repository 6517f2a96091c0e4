package com.intellij.platform.split.connection.network.quic

import com.ochafik.lang.jnaerator.runtime.NativeSize
import java.io.IOException

/** Conversions for the quiche C API and its error codes (quiche.h). */
object QuicheCommon {
  private const val QUICHE_ERR_DONE = -1L
  private val errorNames = listOf("DONE", "BUFFER_TOO_SHORT", "UNKNOWN_VERSION", "INVALID_FRAME", "INVALID_PACKET",
                                  "INVALID_STATE", "INVALID_STREAM_STATE", "INVALID_TRANSPORT_PARAM", "CRYPTO_FAIL",
                                  "TLS_FAIL", "FLOW_CONTROL", "STREAM_LIMIT", "FINAL_SIZE", "CONGESTION_CONTROL",
                                  "STREAM_STOPPED", "STREAM_RESET", "ID_LIMIT", "OUT_OF_IDENTIFIERS", "KEY_UPDATE",
                                  "CRYPTO_BUFFER_EXCEEDED")

  fun Byte.toBoolean(): Boolean = this != 0.toByte()

  fun Boolean.toByte(): Byte = if (this) 1 else 0

  fun Int.toNativeSize(): NativeSize = NativeSize(toLong())

  fun isQuicheErrDone(code: Long): Boolean = code == QUICHE_ERR_DONE

  fun getQuicheErrorName(code: Number): String = errorNames.getOrNull((-code.toLong() - 1).toInt()) ?: "ERROR($code)"

  /** Throws if [code] is a quiche error other than DONE. */
  fun assertQuicheError(operation: String, code: Long) {
    if (code < 0 && !isQuicheErrDone(code)) throw IOException("$operation: ${getQuicheErrorName(code)}")
  }
}
