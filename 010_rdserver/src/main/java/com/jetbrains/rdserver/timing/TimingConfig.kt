/*
 * Adds separate input, output and control queues to ConnectionTiming, plus setters for timeout,
 * delay and interval durations.
 */
package com.jetbrains.rdserver.timing

import com.intellij.platform.split.connection.config.timing.ConnectionQueue
import com.intellij.platform.split.connection.config.timing.ConnectionTiming

interface TimingConfig : ConnectionTiming {
    val inputQueue: ConnectionQueue
    val outputQueue: ConnectionQueue
    val controlQueue: ConnectionQueue

    /**
     * Durations are plain Long values; this interface fixes no unit or valid range.
     */
    fun setTimeout(duration: Long)
    fun setDelay(duration: Long)
    fun setInterval(duration: Long)
}
