/*
 * Finds the public address and port that a STUN server reports for a local datagram socket, and
 * keeps that mapping alive. getStunnedAddress starts maintainStunServerConnection for every listed
 * server under one nested lifetime. Each of those starts a daemon thread that keeps resending one
 * encoded binding request, while addStunPacketsHandler decodes the server's replies and completes
 * that server's future with the mapped address. The first address to arrive fills a shared future,
 * which is awaited with a timeout, and the nested lifetime ends on exit. Log and thread-name text
 * comes from decryptString, which restores entries of a table that decodeStringTable builds once.
 */
package com.intellij.platform.split.connection.network.quic

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.util.text.Formats
import com.intellij.platform.split.connection.network.IDatagramSocketWrapper
import com.intellij.platform.split.connection.network.turn.attribute.TurnAttributeCollector
import com.intellij.platform.split.connection.network.turn.message.request.TurnRequestCreator
import com.jetbrains.codeWithMe.model.ReflectionHelper
import com.jetbrains.rd.platform.codeWithMe.util.ThreadUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.future.await
import kotlinx.coroutines.time.withTimeout
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CompletableFuture
import kotlin.concurrent.thread
import org.ice4j.StunException
import org.ice4j.attribute.Attribute
import org.ice4j.attribute.AttributeFactory
import org.ice4j.attribute.MappedAddressAttribute
import org.ice4j.message.Message
import org.ice4j.message.MessageFactory
import org.ice4j.stack.StunStack

/**
 * As a singleton, one StunStack and one string cache are shared by every call and every keep-alive
 * thread.
 */
object StunConnector {
  // substitution table used when decrypting the string constants
  private val decryptionTable = intArrayOf(
    6, 121, 152, 206, 53, 190, 233, 138, 67, 156, 150, 51, 239, 54, 248, 21,
    50, 202, 237, 94, 171, 212, 48, 90, 162, 87, 158, 64, 151, 253, 232, 88,
    180, 12, 15, 230, 114, 131, 31, 42, 37, 92, 228, 70, 229, 45, 109, 197,
    219, 210, 249, 46, 18, 231, 126, 66, 28, 250, 128, 83, 20, 164, 172, 58,
    200, 193, 247, 32, 201, 41, 129, 134, 78, 49, 220, 177, 34, 2, 255, 56,
    163, 77, 3, 241, 16, 235, 225, 52, 123, 125, 236, 204, 213, 127, 184, 124,
    73, 251, 198, 104, 244, 100, 175, 68, 217, 240, 133, 122, 74, 170, 93, 4,
    11, 166, 71, 160, 29, 23, 102, 110, 148, 181, 113, 143, 144, 137, 26, 227,
    189, 63, 1, 81, 107, 117, 72, 159, 47, 105, 119, 149, 19, 245, 185, 5,
    55, 27, 224, 86, 211, 30, 69, 140, 238, 112, 132, 135, 243, 36, 196, 89,
    39, 38, 25, 115, 62, 176, 95, 195, 82, 242, 167, 130, 57, 192, 14, 9,
    218, 168, 59, 13, 145, 10, 178, 191, 76, 252, 223, 174, 91, 179, 44, 116,
    203, 188, 234, 208, 17, 246, 80, 118, 111, 186, 173, 194, 101, 136, 153, 154,
    205, 22, 254, 7, 65, 216, 161, 40, 96, 106, 120, 221, 139, 169, 79, 155,
    98, 108, 214, 60, 222, 75, 0, 103, 215, 199, 61, 99, 165, 183, 97, 85,
    33, 226, 43, 209, 35, 8, 182, 157, 147, 141, 207, 24, 146, 187, 84, 142,
  )

  /**
   * Built once when the object initializes; decryptString reads it by slot, and it has 38 entries.
   */
  private val encryptedStrings: Array<String?> = decodeStringTable()

  /**
   * Filled on demand with the same 38 slots as encryptedStrings; a slot stays null until its first
   * decryptString call.
   */
  private val decryptedStrings = arrayOfNulls<String>(38)

  private val logger: Logger = Logger.getInstance(javaClass)

  /**
   * Used only to encode the binding request in maintainStunServerConnection.
   */
  private val stunStack: StunStack = StunStack()

  /**
   * The STUN server returns the actual external ip and port for this particular network.
   * @param pingDelay delay between the STUN requests sent to keep the connection alive
   * @return the future completed with the actual socket address reported by the STUN server
   */
  fun maintainStunServerConnection(lifetime: Lifetime,
                                   socket: IDatagramSocketWrapper,
                                   stunTurnUrl: StunTurnUrl,
                                   pingDelay: Duration = Duration.ofSeconds(1)): CompletableFuture<InetSocketAddress> {
    // Completed by the packet handler on the first decoded reply; complete on an already completed
    // CompletableFuture has no effect, so only the first address is kept. If the lifetime ends
    // before the handler is registered, nothing completes it.
    val result = CompletableFuture<InetSocketAddress>()

    val threadName = decryptString(1852150170 - 61542, -1852019100 - 61551, 135104934117623L.toInt()) + socket.localAddress
    // A daemon thread never keeps the JVM running; it owns the resend loop and is handed to the
    // join in onTermination below.
    val thread = thread(isDaemon = true, name = threadName) {
      val threadSeed = 42751473556410L.toInt()
      try {
        logger.info(decryptString(630839910 + 57360, -630970980 + 64124, threadSeed) + stunTurnUrl)

        // The host is resolved on this thread because InetAddress.getByName may block on DNS; an
        // unresolvable host throws and reaches the generic catch, which logs an error and ends the
        // thread.
        val stunServerNotNullIP = InetSocketAddress(InetAddress.getByName(stunTurnUrl.host), stunTurnUrl.portNotNull)

        // The lifetime is checked again after the possibly slow resolution; on this early return
        // no handler is added and result is never completed.
        if (lifetime.isNotAlive) {
          logger.debug(threadName + decryptString(630839910 + 57355, 630839910 + 63666, threadSeed))
          return@thread
        }

        addStunPacketsHandler(lifetime, socket, stunTurnUrl) { address ->
          result.complete(address)
          //no further wait
          //todo: result.complete can be invoked even multiple times with the same address
        }

        // The binding request with a CHANGE-REQUEST attribute is built and encoded once, and the
        // same bytes are sent on every pass.
        val keepStunConnection = TurnRequestCreator.create(decryptString(630839910 + 57354, -630839910 - 56015, threadSeed)) {
          val bindingRequest = MessageFactory.createBindingRequest()
          bindingRequest.putAttribute(AttributeFactory.createChangeRequestAttribute() as Attribute)
          bindingRequest
        }.encode(stunStack)
        // Thread.interrupted also clears the interrupt flag; the lifetime is checked once per
        // pass, after the sleep, so shutdown can lag by up to pingDelay.
        while (lifetime.isAlive && !Thread.interrupted()) {
          if (logger.isTraceEnabled) {
            logger.trace(decryptString(630839910 + 57357, -630839910 - 50254, threadSeed) + stunTurnUrl.protocol.name +
                         decryptString(630839910 + 57356, -630970980 + 58994, threadSeed) + socket.localAddress +
                         decryptString(630839910 + 57351, -630970980 + 57678, threadSeed) + stunServerNotNullIP)
          }
          // A failed send is only logged at debug level and the loop goes on, so one send error
          // does not end the keep-alive.
          try {
            socket.send(keepStunConnection, stunServerNotNullIP)
          }
          catch (e: Throwable) {
            logger.debug(decryptString(630839910 + 57350, -630839910 - 61949, threadSeed) + stunTurnUrl.protocol.name +
                         decryptString(630839910 + 57353, 630839910 + 60278, threadSeed) + socket.localAddress +
                         decryptString(630839910 + 57352, -630839910 - 49369, threadSeed) + stunServerNotNullIP +
                         decryptString(630839910 + 57347, 630839910 + 58395, threadSeed) + e.message, e)
          }
          // With the default pingDelay of one second, a request goes out about once per second; an
          // interrupt during this sleep leaves through the InterruptedException branch.
          Thread.sleep(pingDelay.toMillis())
        }
      }
      catch (e: InterruptedException) {
        if (logger.isTraceEnabled) {
          logger.trace(threadName + decryptString(630839910 + 57346, 630970980 - 61087, threadSeed))
        }
      }
      catch (e: Throwable) {
        logger.error(threadName + decryptString(630839910 + 57349, 630839910 + 61797, threadSeed) + e.message, e)
      }
    }
    // When the lifetime ends, including the nested one from getStunnedAddress, the thread is
    // passed to ThreadUtil.gracefullyJoinThread.
    lifetime.onTermination {
      ThreadUtil.gracefullyJoinThread(thread)
    }

    return result
  }

  /**
   * returns the actual socket address from external STUN server, or null if none of [servers] responded
   */
  suspend fun getStunnedAddress(lifetime: Lifetime,
                                servers: List<StunTurnUrl>,
                                socket: IDatagramSocketWrapper,
                                timeout: Duration = Duration.ofSeconds(4)): InetSocketAddress? {
    // Seed shared by this method's string lookups; decryptString receives only its low 32 bits.
    val seed = 3339942985439L
    val firstRespondedServerFuture = CompletableFuture<InetSocketAddress>()

    // The start value comes from a method resolved through ReflectionHelper and invoked with a
    // null receiver. It is read as a Long and later subtracted from the matching end value to log
    // how long a server took to answer.
    val startArguments = ReflectionHelper.invocationArguments()
    val startMethod = ReflectionHelper.resolveMethod(9175218773627950146L, seed)
    val startTime = try {
      startMethod.invoke(null, *startArguments) as Long
    }
    catch (e: InvocationTargetException) {
      // Rethrows the exception raised inside the reflected method, not the reflection wrapper.
      throw e.targetException
    }
    // Every server connection runs under this nested lifetime, so terminating it in finally stops
    // all keep-alive loops and packet subscriptions. This happens whether a result was found, the
    // wait timed out or an exception escaped.
    val resultLifetimeDef = lifetime.createNested()
    try {
      val resultLifetime = resultLifetimeDef.lifetime

      // One future per server; they run in parallel on the same socket, each with its own thread
      // and a packet filter for its server's address.
      val outerServerFutures = servers.map { stunTurnUrl ->
        logger.debug {
          decryptString(1541645340 - 50430, 1541514270 + 56621, seed.toInt()) + stunTurnUrl
        }
        maintainStunServerConnection(resultLifetime, socket, stunTurnUrl)
          .whenComplete { stunnedAddress, throwable ->
            val completionSeed = 133508536219850L
            if (logger.isTraceEnabled) {
              logger.trace(decryptString(522182880 - 18380, 522182880 - 21158, completionSeed.toInt()) + stunnedAddress)
            }
            // A failed server only logs an error and leaves the shared future to the others.
            if (throwable != null) {
              logger.error(decryptString(522182880 - 18377, 522182880 + 2356, completionSeed.toInt()) + stunTurnUrl + "", throwable)
              return@whenComplete
            }
            val endArguments = ReflectionHelper.invocationArguments()
            val endMethod = ReflectionHelper.resolveMethod(4125744459229663831L, completionSeed)
            val endTime = try {
              endMethod.invoke(null, *endArguments) as Long
            }
            catch (e: InvocationTargetException) {
              throw e.targetException
            }
            logger.info(decryptString(522182880 - 18378, 522182880 + 3675, completionSeed.toInt()) + stunnedAddress +
                        decryptString(522182880 - 18383, 522182880 - 19073, completionSeed.toInt()) + stunTurnUrl +
                        decryptString(522182880 - 18384, -522182880 + 17492, completionSeed.toInt()) + (endTime - startTime) +
                        decryptString(522182880 - 18381, -522182880 - 2576, completionSeed.toInt()))
            // Complete only the first future that finishes successfully
            firstRespondedServerFuture.complete(stunnedAddress)
          }
      }

      // allOf completes exceptionally if any server future does; the shared future is then
      // completed with null, unless a success already filled it, so the await ends at once rather
      // than at the timeout.
      val combinedFuture = CompletableFuture.allOf(*outerServerFutures.toTypedArray())
      combinedFuture.whenComplete { _, exception ->
        if (exception != null) {
          firstRespondedServerFuture.complete(null)
        }
      }

      // withTimeout cancels the await after timeout, four seconds by default, and the
      // TimeoutCancellationException becomes null. For example, three silent servers with the
      // default give null after about four seconds.
      val firstSuccessfulResult = try {
        withTimeout(timeout) {
          firstRespondedServerFuture.await()
        }
      }
      catch (e: TimeoutCancellationException) {
        logger.info(decryptString(1541645340 - 50429, 1541645340 - 61576, seed.toInt()) + Formats.formatDuration(timeout))
        null
      }

      // Null here means a timeout, or a server future that failed before any success.
      if (firstSuccessfulResult == null) {
        logger.info(decryptString(1541645340 - 50444, 1541645340 - 56828, seed.toInt()) + servers)
      }

      return firstSuccessfulResult
    }
    finally {
      resultLifetimeDef.terminate()
    }
  }

  /**
   * Decodes the STUN packets received from [stunTurnUrl] and passes the mapped address of each of them to [handler].
   */
  private fun addStunPacketsHandler(lifetime: Lifetime,
                                    socketWrapper: IDatagramSocketWrapper,
                                    stunTurnUrl: StunTurnUrl,
                                    handler: (InetSocketAddress) -> Unit) {
    // Captured by the packet callback and separate for each call, so each server's first reply is
    // logged at info level and later ones only at trace level.
    var loggedMappedAddress = false
    // Only packets whose source matches the server's freshly resolved address and port reach the
    // callback, and the subscription ends with lifetime.
    socketWrapper.adviseOnSpecificAddressPackets(lifetime, InetSocketAddress(InetAddress.getByName(stunTurnUrl.host),
                                                                             stunTurnUrl.portNotNull)) { packetBytes ->
      val seed = 96517947746109L.toInt()
      // A packet that does not decode as STUN is logged as a warning and dropped without calling
      // handler.
      val message = try {
        Message.decode(packetBytes, 0, packetBytes.size)
      }
      catch (e: StunException) {
        logger.warn(decryptString(-1442687490 + 28892, 1442687490 - 37541, seed), e)
        return@adviseOnSpecificAddressPackets
      }
      // as? yields null when the attribute is missing or of another type, and
      // TurnAttributeCollector is then asked for the address.
      val mappedAddressAttribute = message.getAttribute(Attribute.MAPPED_ADDRESS) as? MappedAddressAttribute
      // without a MAPPED-ADDRESS attribute the address is taken from TurnAttributeCollector
      val address = mappedAddressAttribute?.address ?: TurnAttributeCollector.getMappedAddress(message)
      // Rebuilt as a plain InetSocketAddress from the attribute's address and port.
      val addressInet = InetSocketAddress(address.address, address.port)
      if (!loggedMappedAddress) {
        logger.info(decryptString(-1442687490 + 28891, -1442687490 + 33016, seed) + stunTurnUrl.protocol.name +
                    decryptString(-1442687490 + 28896, -1442687490 + 13020, seed) + addressInet)
      }
      else {
        if (logger.isTraceEnabled) {
          logger.trace(decryptString(-1442687490 + 28893, 1442687490 - 40955, seed) + stunTurnUrl.protocol.name +
                       decryptString(-1442687490 + 28890, 1442687490 - 31311, seed) + addressInet)
        }
      }
      loggedMappedAddress = true
      // Called for every decoded reply, not only the first; the caller's future keeps only the
      // first value.
      handler(addressInet)
    }
  }

  // builds the table of encrypted string constants from the packed data, segment by segment
  private fun decodeStringTable(): Array<String?> {
    // Cycled by character index within a segment, so character 9 of a segment uses
    // positionKeys[2].
    val positionKeys = intArrayOf(1, 83, 24, 55, 73, 30, 75)
    val table = arrayOfNulls<String>(38)
    var count = 0
    var packed = ""
    var packedLength = packed.length
    // The first part starts with a segment length of 8 and key 45; the second restarts with length
    // 9 and key 101.
    var segmentLength = 8
    var xorKey = 45
    var secondPart = false
    var position = -1
    // Each pass reads one segment, restores it by XOR and stores it in the next slot. The
    // character after a segment gives the next segment's length, and the position++ at the top of
    // the loop skips over it.
    while (true) {
      position++
      val segment = packed.substring(position, position + segmentLength).toCharArray()
      for (index in segment.indices) {
        // The mask is xorKey xor the position key; for example, xorKey 45 at index 0 gives 45 xor
        // 1 = 44.
        segment[index] = (segment[index].code xor (xorKey xor positionKeys[index % 7])).toChar()
      }
      table[count++] = String(segment).intern()
      position += segmentLength
      // When the packed text runs out, the first part switches to the second, and the loop ends
      // after the second part.
      if (position < packedLength) {
        segmentLength = packed[position].code
        continue
      }
      if (secondPart) {
        break
      }
      packed = ""
      packedLength = packed.length
      segmentLength = 9
      xorKey = 101
      secondPart = true
      position = -1
    }
    return table
  }

  // decrypts a string constant once and caches it; seed is specific to the calling code
  private fun decryptString(id: Int, key: Int, seed: Int): String {
    // The slot is id xor seed xor a fixed constant, cut to 16 bits; it has to fall in 0..37, or
    // the array access throws.
    val slot = (id xor seed xor 0xffffa1c7.toInt()) and 0xffff
    // Each slot is worked out once; later calls return the cached, interned string.
    if (decryptedStrings[slot] == null) {
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The shift is read from decryptionTable at the low byte of the stored string's first
      // character.
      val shift = decryptionTable[chars[0].code and 0xff]
      val mixed = key xor seed
      // The low byte of key xor seed, minus the shift, wrapped into 0..255; for example, a low
      // byte of 10 with a shift of 20 gives -10 + 256 = 246.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      // The odd key takes the second byte of key xor seed and is shifted and wrapped the same way.
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions keep separate running keys. After each character, its key is
      // rotated right three bits within a byte, so 1 becomes 32, and then XORed with the restored
      // character. Each character therefore depends on every earlier character of the same parity.
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      decryptedStrings[slot] = String(chars).intern()
    }
    return decryptedStrings[slot]!!
  }

}
