package com.intellij.platform.split.connection.network.turn

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.network.turn.data.Allocation
import com.intellij.platform.split.connection.network.turn.data.ChannelBindingInfo
import com.intellij.platform.split.connection.network.turn.data.ChannelState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.threading.coroutines.launch
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withTimeout
import org.ice4j.StunException
import org.ice4j.TransportAddress
import org.ice4j.attribute.Attribute
import org.ice4j.attribute.ErrorCodeAttribute
import org.ice4j.attribute.LifetimeAttribute
import org.ice4j.attribute.NonceAttribute
import org.ice4j.attribute.RealmAttribute
import org.ice4j.attribute.XorRelayedAddressAttribute
import org.ice4j.message.Message
import org.ice4j.message.MessageFactory
import org.ice4j.message.Request
import org.ice4j.security.CredentialsAuthority
import org.ice4j.stack.StunStack
import org.ice4j.stack.TransactionID
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * A TURN (RFC 5766) client over [socket]: it allocates a relayed address, permits peers and binds channels to them.
 * Each request is sent once, and once more with long-term credentials (USERNAME, REALM, NONCE, MESSAGE-INTEGRITY) when
 * the server answers 401 Unauthorized or 438 Stale Nonce; the request classes ([AllocateTurnRequest] and the like)
 * then take the success response.
 */
class TurnClient(
  private val lifetime: Lifetime,
  val socket: TurnSocket,
  private val username: String? = null,
  private val password: String? = null,
  private val responseTimeout: Duration = 5.seconds,
) {
  val isKeepAliveThreadRunning = AtomicBoolean(false)
  private val stunStack = StunStack()
  @Volatile private var allocation: Allocation? = null
  @Volatile private var realm: ByteArray? = null
  @Volatile private var nonce: ByteArray? = null
  private val permissions = ConcurrentHashMap<InetAddress, Long>()

  init {
    stunStack.credentialsManager.registerAuthority(object : CredentialsAuthority {
      override fun getLocalKey(user: String?): ByteArray? = null
      override fun getRemoteKey(user: String?, media: String?): ByteArray? =
        if (user == username && password != null) longTermKey() else null
      override fun checkLocalUserName(user: String?) = false
    })
  }

  fun getActiveAllocationOrNull(): Allocation? = allocation?.takeIf { it.lifetime.isAlive }

  fun activateAllocationFromSuccessResponse(response: Message) {
    val relayed = response.getAttribute(Attribute.XOR_RELAYED_ADDRESS) as? XorRelayedAddressAttribute
                  ?: throw TurnError("no relayed address in ${response.name}")
    rememberNonce(response)
    allocation?.drop()
    allocation = Allocation(relayed.getAddress(response.transactionID), lifetimeOf(response), lifetime.createNested())
    logger.info("allocated ${allocation?.relayedAddress}")
  }

  fun updatePeerPermissions(peer: TransportAddress) {
    permissions[peer.address] = System.currentTimeMillis() + PERMISSION_LIFETIME_MILLIS
  }

  fun hasPermission(peer: InetAddress): Boolean = (permissions[peer] ?: 0L) > System.currentTimeMillis()

  fun getOrPutChannelInfo(channelNumber: Char, peer: InetSocketAddress): ChannelBindingInfo =
    socket.peersByChannel.computeIfAbsent(channelNumber) { ChannelBindingInfo(channelNumber, peer) }

  suspend fun allocate(): Message = exchange({ MessageFactory.createAllocateRequest(UDP, false) },
                                             { AllocateTurnRequest(this)(it) }, { AllocateWithAuthTurnRequest(this)(it) })

  suspend fun createPermission(peer: TransportAddress): Message =
    exchange({ MessageFactory.createCreatePermissionRequest(peer, it) }, { CreatePermissionTurnRequest(this, peer)(it) })

  suspend fun channelBind(channelNumber: Char, peer: TransportAddress): Message {
    getOrPutChannelInfo(channelNumber, peer).state.set(ChannelState.BINDING)
    return exchange({ MessageFactory.createChannelBindRequest(channelNumber, peer, it) },
                    { ChannelBindTurnRequest(this, channelNumber, peer)(it) },
                    { ChannelBindWithNonceTurnRequest(this, channelNumber, peer)(it) })
  }

  suspend fun refreshAllocation(): Message {
    val current = getActiveAllocationOrNull() ?: throw TurnError("no allocation to refresh")
    return exchange({ MessageFactory.createRefreshRequest(current.lifetimeSeconds) }, { current.renew(lifetimeOf(it)); it })
  }

  /** Runs the keep-alive loop (allocation refresh and channel re-binding every [refreshDelay]) while the client lives. */
  fun startKeepAliveThread(refreshDelay: Duration): Job = lifetime.launch(Dispatchers.IO) { keepAliveLoop(lifetime, refreshDelay) }

  private suspend fun exchange(build: (transactionId: ByteArray) -> Request, onSuccess: suspend (Message) -> Message,
                               onRetrySuccess: suspend (Message) -> Message = onSuccess): Message {
    val first = transact(build, authenticated = nonce != null && username != null && password != null)
    if (Message.isSuccessResponseType(first.messageType)) return onSuccess(first)
    val code = (first.getAttribute(Attribute.ERROR_CODE) as? ErrorCodeAttribute)?.errorCode
    if ((code == ErrorCodeAttribute.UNAUTHORIZED || code == ErrorCodeAttribute.STALE_NONCE) && username != null && password != null) {
      rememberNonce(first)
      val second = transact(build, authenticated = true)
      if (Message.isSuccessResponseType(second.messageType)) return onRetrySuccess(second)
      throw failure(second)
    }
    throw failure(first)
  }

  private suspend fun transact(build: (ByteArray) -> Request, authenticated: Boolean): Message {
    val transactionId = TransactionID.createNewTransactionID().bytes
    val request = build(transactionId)
    request.setTransactionID(transactionId)
    if (authenticated) {
      MessageFactory.addLongTermCredentialAttributes(request, username!!.toByteArray(), realm ?: ByteArray(0), nonce ?: ByteArray(0))
    }
    val answer = CompletableDeferred<Message>()
    val exchangeLifetime = lifetime.createNested()
    try {
      socket.transport.adviseOnSpecificAddressPackets(exchangeLifetime, socket.server) { bytes ->
        val message = try { Message.decode(bytes, 0, bytes.size) } catch (e: StunException) { null }
        if (message != null && message.transactionID.contentEquals(transactionId)) answer.complete(message)
      }
      socket.transport.send(request.encode(stunStack), socket.server)
      return withTimeout(responseTimeout) { answer.await() }
    }
    finally {
      exchangeLifetime.terminate()
    }
  }

  private fun rememberNonce(message: Message) {
    (message.getAttribute(Attribute.REALM) as? RealmAttribute)?.let { realm = it.realm }
    (message.getAttribute(Attribute.NONCE) as? NonceAttribute)?.let { nonce = it.nonce }
  }

  private fun lifetimeOf(response: Message): Int =
    (response.getAttribute(Attribute.LIFETIME) as? LifetimeAttribute)?.lifetime ?: DEFAULT_LIFETIME_SECONDS

  private fun failure(response: Message): TurnError {
    val error = response.getAttribute(Attribute.ERROR_CODE) as? ErrorCodeAttribute
    return TurnError("${response.name} failed: ${error?.errorCode?.code} ${error?.reasonPhrase}")
  }

  /** MD5(username:realm:password), the long-term credential key. */
  private fun longTermKey(): ByteArray =
    MessageDigest.getInstance("MD5").digest("$username:${realm?.decodeToString().orEmpty()}:$password".toByteArray())

  companion object {
    val logger: Logger = Logger.getInstance(TurnClient::class.java)
    private const val UDP: Byte = 17
    private const val DEFAULT_LIFETIME_SECONDS = 600
    private const val PERMISSION_LIFETIME_MILLIS = 300_000L
  }
}
