package com.intellij.platform.split.connection.controlCenterTab

import kotlin.time.Duration

/** The one-way delay for a ping delay (a round trip): half of it. */
fun Duration.toTransportDelay(): Duration = this / 2
