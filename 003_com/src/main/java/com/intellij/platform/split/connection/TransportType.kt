package com.intellij.platform.split.connection

/** The kinds of transport a client connection can run over. */
enum class TransportType(val stringId: String) {
  DIRECT_TCP("tcp"),
  QUIC("quic"),
  RELAY("relay"),
  TURN("turn"),
}
