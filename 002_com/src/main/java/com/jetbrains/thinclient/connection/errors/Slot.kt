package com.jetbrains.thinclient.connection.errors

/** The host has no free place for this client; not tried again at the same address. */
class Slot(message: String?) : Exception(message)
