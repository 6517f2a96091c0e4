package com.intellij.platform.split.connection.property

import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * The state of a connection, as held by [ObservableProperty]: a [ConnectionPhase] while it lives, then one of the
 * final states [ClosedPhase], [FailedState], [FailedValue] or [CancelledValue].
 * The companion holds the connection settings.
 */
sealed class ConnectionSettings {
  companion object {
    val heartbeatTimeout: Property<Duration> = Property(30.seconds)
    val maxAge: Property<Long> = Property(10.minutes.inWholeMilliseconds)
    private val idleTimeout = Property(60.seconds)
    private val pingsInterval = Property(5.seconds)
    private val transportLifetimeTerminationDelay = Property(10.seconds)

    fun idleTimeout(): Duration = idleTimeout.value
    fun setIdleTimeout(value: Duration) = idleTimeout.set(value)
    fun pingsInterval(): Duration = pingsInterval.value
    fun setPingsInterval(value: Duration) = pingsInterval.set(value)
    fun transportLifetimeTerminationDelay(): Duration = transportLifetimeTerminationDelay.value
    fun setTransportLifetimeTerminationDelay(value: Duration) = transportLifetimeTerminationDelay.set(value)
  }
}

/** A living connection; the companion is the initial phase (connecting). */
sealed class ConnectionPhase : ConnectionSettings() {
  companion object : ConnectionPhase() {
    val DISCONNECTED: ConnectionSettings get() = ClosedPhase
    override fun toString() = "Connecting"
  }
}

typealias ConnectingPhase = ConnectionPhase

object ConnectedPhase : ConnectionPhase() {
  override fun toString() = "Connected"
}

typealias ConnectedState = ConnectedPhase

object ClosedPhase : ConnectionSettings() {
  override fun toString() = "Closed"
}

typealias DisconnectedState = ClosedPhase

class FailedState(val error: Throwable) : ConnectionSettings() {
  override fun toString() = "Failed($error)"
}

/** Failed with a reason that is not an exception. */
class FailedValue(val reason: String) : ConnectionSettings() {
  override fun toString() = "Failed($reason)"
}

object CancelledValue : ConnectionSettings() {
  override fun toString() = "Cancelled"
}
