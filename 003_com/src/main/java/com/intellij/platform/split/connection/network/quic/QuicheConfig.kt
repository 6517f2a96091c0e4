package com.intellij.platform.split.connection.network.quic

import com.intellij.platform.split.connection.network.quic.QuicheCommon.toByte
import com.intellij.platform.split.connection.network.quic.QuicheCommon.toNativeSize
import com.jetbrains.quiche.stubs.QuicheLibrary
import com.sun.jna.Pointer
import java.io.ByteArrayOutputStream
import java.time.Duration

/** A quiche_config for a client connection. */
class QuicheConfig {
  val pointer: Pointer = Quiche.library.quiche_config_new(QuicheLibrary.QUICHE_PROTOCOL_VERSION)

  fun setCommonSensibleOptions(idleTimeout: Duration) {
    val library = Quiche.library
    library.quiche_config_set_max_idle_timeout(pointer, idleTimeout.toMillis())
    library.quiche_config_set_initial_max_data(pointer, 10_000_000)
    library.quiche_config_set_initial_max_stream_data_bidi_local(pointer, 1_000_000)
    library.quiche_config_set_initial_max_stream_data_bidi_remote(pointer, 1_000_000)
    library.quiche_config_set_initial_max_streams_bidi(pointer, 100)
    library.quiche_config_verify_peer(pointer, true.toByte())
  }

  /** The ALPN protocols, each written as its length byte and its bytes. */
  fun setSupportedProtocols(protocols: Array<String>) {
    val wire = ByteArrayOutputStream()
    protocols.forEach { wire.write(it.length); wire.write(it.toByteArray()) }
    val bytes = wire.toByteArray()
    QuicheCommon.assertQuicheError("set ALPN", Quiche.library.quiche_config_set_application_protos(pointer, bytes, bytes.size.toNativeSize()).toLong())
  }
}
