package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.getOrCreateExtension
import com.jetbrains.rd.framework.impl.RdCall

/** Asynchronous requests between the host and its client. */
class AsyncRequestsModel {
  /** The client asks the host to start a new retry generation. */
  val incrementRetryGeneration = RdCall<Unit, Unit>()
}

val IProtocol.asyncRequestsModel: AsyncRequestsModel
  get() = getOrCreateExtension(AsyncRequestsModel::class.java) { AsyncRequestsModel() }
