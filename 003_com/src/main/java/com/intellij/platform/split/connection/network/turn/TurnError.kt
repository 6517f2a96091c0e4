package com.intellij.platform.split.connection.network.turn

/** A TURN request failed, or its answer lacked what the client needs. */
class TurnError(message: String) : Exception(message)
