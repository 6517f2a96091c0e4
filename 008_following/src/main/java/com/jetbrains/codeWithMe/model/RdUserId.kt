package com.jetbrains.codeWithMe.model

/** A user of the session in the protocol model, keyed by the value of its client id. */
data class RdUserId(val clientIdValue: String)
