package com.intellij.platform.split.connection.network.turn

import com.intellij.platform.split.connection.network.IDatagramSocketWrapper
import com.intellij.platform.split.connection.network.turn.data.ChannelState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.runBlocking
import org.ice4j.Transport
import org.ice4j.TransportAddress
import org.ice4j.attribute.Attribute
import org.ice4j.attribute.AttributeFactory
import org.ice4j.attribute.ErrorCodeAttribute
import org.ice4j.message.Message
import org.ice4j.message.MessageFactory
import org.ice4j.message.Request
import org.ice4j.message.Response
import org.ice4j.stack.StunStack
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.net.InetSocketAddress

/** TURN requests answered by a server stand-in that builds its ice4j responses from each request. */
class TurnClientTest {
  private val relayed = TransportAddress("127.0.0.1", 50000, Transport.UDP)
  private val peer = TransportAddress("127.0.0.1", 40000, Transport.UDP)

  private class Server(val answer: (Message) -> Response) : IDatagramSocketWrapper {
    val requests = ArrayList<Message>()
    private val handlers = ArrayList<Pair<Lifetime, (ByteArray) -> Unit>>()
    override val localAddress = InetSocketAddress("127.0.0.1", 40001)
    override fun adviseOnSpecificAddressPackets(lifetime: Lifetime, address: InetSocketAddress, handler: (ByteArray) -> Unit) {
      handlers += lifetime to handler
    }
    override fun adviseOnRemainingPackets(lifetime: Lifetime, handler: (InetSocketAddress, ByteArray) -> Unit) = Unit
    override fun send(data: ByteArray, address: InetSocketAddress) {
      val request = Message.decode(data, 0, data.size).also { requests += it }
      val response = answer(request).apply { setTransactionID(request.transactionID) }.encode(StunStack())
      handlers.filter { it.first.isAlive }.forEach { it.second(response) }
    }
  }

  private fun client(server: Server, user: String? = null) =
    TurnClient(LifetimeDefinition(), TurnSocket(server, InetSocketAddress("127.0.0.1", 3478)), user, user?.let { "secret" })

  /** Asks for credentials (with [error]) until the request carries them, then gives [success]. */
  private fun authenticating(error: Char, errorResponse: (Char) -> Response, success: (Message) -> Response) = { request: Message ->
    if (request.containsAttribute(Attribute.MESSAGE_INTEGRITY)) success(request)
    else errorResponse(error).apply {
      putAttribute(AttributeFactory.createRealmAttribute("realm".toByteArray()))
      putAttribute(AttributeFactory.createNonceAttribute("nonce-1".toByteArray()))
    }
  }

  private fun allocated(request: Message) = MessageFactory.createAllocationResponse(request as Request, relayed, relayed, 300)

  @Test
  fun `allocate takes the relayed address and lifetime from the success response`() = runBlocking {
    val turn = client(Server(::allocated))
    turn.allocate()
    val allocation = turn.getActiveAllocationOrNull()!!
    assertEquals(relayed, allocation.relayedAddress)
    assertEquals(300, allocation.lifetimeSeconds)
    assertFalse(allocation.isRefreshRequired)
  }

  @Test
  fun `allocate with credentials retries after 401 with the server's realm and nonce`() = runBlocking {
    val server = Server(authenticating(ErrorCodeAttribute.UNAUTHORIZED, MessageFactory::createAllocationErrorResponse, ::allocated))
    val turn = client(server, "user")
    turn.allocate()
    assertEquals(relayed, turn.getActiveAllocationOrNull()!!.relayedAddress)
    assertEquals(2, server.requests.size)
    assertTrue(server.requests[1].containsAttribute(Attribute.NONCE) && server.requests[1].containsAttribute(Attribute.USERNAME))
  }

  @Test
  fun `create permission permits the peer`() = runBlocking {
    val turn = client(Server { MessageFactory.createCreatePermissionResponse() })
    assertFalse(turn.hasPermission(peer.address))
    turn.createPermission(peer)
    assertTrue(turn.hasPermission(peer.address))
  }

  @Test
  fun `channel bind activates the channel`() = runBlocking {
    val turn = client(Server { MessageFactory.createChannelBindResponse() })
    turn.channelBind(0x4001.toChar(), peer)
    val channel = turn.socket.peersByChannel[0x4001.toChar()]!!
    assertEquals(ChannelState.ACTIVE, channel.state.value)
    assertEquals(peer, channel.peerAddress)
    assertFalse(channel.isRefreshRequired)
  }

  @Test
  fun `channel bind with a stale nonce retries with the new one`() = runBlocking {
    val server = Server(authenticating(ErrorCodeAttribute.STALE_NONCE, MessageFactory::createChannelBindErrorResponse) {
      MessageFactory.createChannelBindResponse()
    })
    val turn = client(server, "user")
    turn.channelBind(0x4002.toChar(), peer)
    assertEquals(ChannelState.ACTIVE, turn.socket.peersByChannel[0x4002.toChar()]!!.state.value)
    assertEquals("nonce-1", String((server.requests[1].getAttribute(Attribute.NONCE) as org.ice4j.attribute.NonceAttribute).nonce))
  }

  @Test
  fun `an error response without credentials to retry with fails`() {
    val turn = client(Server { MessageFactory.createAllocationErrorResponse(ErrorCodeAttribute.UNAUTHORIZED) })
    assertThrows(TurnError::class.java) { runBlocking { turn.allocate() } }
    assertEquals(null, turn.getActiveAllocationOrNull())
  }
}
