package com.intellij.platform.split.connection.relay

/** The relay session's writer; it names the session logger. */
class QueuedWriteChannel private constructor()
