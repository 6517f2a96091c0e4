package com.intellij.platform.split.connection.V.H.n

/** The wire statistics of one protocol entity. */
class V(val rdid: Long)
