package com.intellij.platform.split.connection.network.quic

import com.intellij.platform.split.connection.api.describeStateChange
import com.jetbrains.quiche.stubs.QuicheLibrary
import com.sun.jna.Native

/** The native quiche library, loaded on first use. */
object Quiche {
  val library: QuicheLibrary by lazy { Native.load("quiche", QuicheLibrary::class.java) }
}

/** The transports' state-change line: the same as [describeStateChange]. */
internal fun formatStateChange(previous: Any?, current: Any?): String = describeStateChange(previous, current)
