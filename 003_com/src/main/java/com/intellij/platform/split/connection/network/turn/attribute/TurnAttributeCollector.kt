package com.intellij.platform.split.connection.network.turn.attribute

import com.intellij.platform.split.connection.network.turn.TurnError
import org.ice4j.TransportAddress
import org.ice4j.attribute.Attribute
import org.ice4j.attribute.XorMappedAddressAttribute
import org.ice4j.message.Message

/** Reads addresses out of STUN/TURN messages. */
object TurnAttributeCollector {
  /** The XOR-MAPPED-ADDRESS of [message], decoded with its transaction id. */
  fun getMappedAddress(message: Message): TransportAddress {
    val attribute = message.getAttribute(Attribute.XOR_MAPPED_ADDRESS) as? XorMappedAddressAttribute
                    ?: throw TurnError("no mapped address in ${message.name}")
    return attribute.getAddress(message.transactionID)
  }
}
