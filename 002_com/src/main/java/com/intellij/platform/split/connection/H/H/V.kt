package com.intellij.platform.split.connection.H.H

/** The connection's protocol does not match the host's; it is not tried again at the same address. */
class V(message: String?) : Exception(message)
