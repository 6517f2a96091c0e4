package com.jetbrains.thinclient.connection.model

/** What is fired on the application-wide signal of [com.jetbrains.thinclient.connection.SignalService]. */
data class SignalPayload(val name: String, val value: Any? = null)
