/*
 * Passes a success response to the TURN client so it activates its allocation, then returns the
 * identical message.
 */
package com.intellij.platform.split.connection.network.turn

import org.ice4j.message.Message

internal class AllocateWithAuthTurnRequest(private val turnClient: TurnClient) {
  suspend operator fun invoke(message: Message): Message {
    turnClient.activateAllocationFromSuccessResponse(message)
    return message
  }
}
