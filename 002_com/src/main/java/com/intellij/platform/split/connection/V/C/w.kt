package com.intellij.platform.split.connection.V.C

/** How the wire statistics are gathered. */
enum class w { Off, Total, PerEntity }
