package com.intellij.platform.split.connection.transport.relay.frames

/** A frame of another kind than [expected] arrived. */
class ProtocolException(expected: Class<*>, frame: Frame) :
  Exception("expected ${expected.simpleName}, got $frame")
