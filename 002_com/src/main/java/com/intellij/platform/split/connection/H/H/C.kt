package com.intellij.platform.split.connection.H.H

/** The host refused the connection; it is not tried again at the same address. */
class C(message: String?) : Exception(message)
