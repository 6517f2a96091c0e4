package com.intellij.platform.split.connection.network.turn.message.request

import org.ice4j.message.Message
import org.ice4j.stack.StunStack
import org.ice4j.stack.TransactionID

/** A named STUN/TURN request, given a fresh transaction id when built. */
class TurnRequestCreator private constructor(val name: String, private val message: Message) {
  fun encode(stunStack: StunStack): ByteArray = message.encode(stunStack)

  override fun toString() = name

  companion object {
    fun create(name: String, build: () -> Message): TurnRequestCreator {
      val message = build()
      if (message.transactionID == null) message.setTransactionID(TransactionID.createNewTransactionID().bytes)
      return TurnRequestCreator(name, message)
    }
  }
}
