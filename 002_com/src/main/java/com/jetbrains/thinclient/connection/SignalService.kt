/*
 * Holds one shared rd Signal that carries SignalPayload values from whoever fires them to
 * subscribers.
 */
package com.jetbrains.thinclient.connection

import com.intellij.openapi.components.Service
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.thinclient.connection.model.SignalPayload

/**
 * Level.APP makes the platform keep a single instance for the whole application.
 */
@Service(Service.Level.APP)
class SignalService{
  val signal: Signal<SignalPayload> = Signal<SignalPayload>()

  companion object
}
