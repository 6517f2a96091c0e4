/*
 * Runs a QUIC client connection through the quiche native library over a shared datagram socket,
 * carrying byte arrays between in-memory queues and one QUIC stream. Socket callbacks queue each
 * datagram from the peer and signal `wakeupQueue`. One daemon thread waits on that queue up to
 * quiche's timer, then per pass feeds datagrams to quiche, advances `myConnectionState`, copies
 * readable stream data into `receivedQueue`, writes `toSendQueue` onto stream 4 and flushes
 * outgoing packets to the peer. Ending `lifetime` stops and joins that thread, which frees the
 * native connection in its own `finally`. `decodeString` supplies every log text and name
 * fragment, caching each result by index.
 */
package com.intellij.platform.split.connection.network.quic

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.trace
import com.intellij.platform.split.connection.network.IDatagramSocketWrapper
import com.intellij.platform.split.connection.network.quic.QuicheCommon.toBoolean
import com.intellij.platform.split.connection.network.quic.QuicheCommon.toByte
import com.intellij.platform.split.connection.network.quic.QuicheCommon.toNativeSize
import com.intellij.platform.split.connection.property.ClosedPhase
import com.intellij.platform.split.connection.property.ConnectedPhase
import com.intellij.platform.split.connection.property.ConnectingPhase
import com.intellij.platform.split.connection.property.FailedState
import com.intellij.platform.split.connection.property.ObservableProperty
import com.jetbrains.quiche.stubs.quiche_recv_info
import com.jetbrains.quiche.stubs.quiche_send_info
import com.jetbrains.rd.platform.codeWithMe.util.ThreadUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.jetbrains.rd.util.string.printToString
import com.ochafik.lang.jnaerator.runtime.NativeSize
import com.sun.jna.Memory
import com.sun.jna.Pointer
import com.sun.jna.ptr.LongByReference
import com.sun.jna.ptr.PointerByReference
import java.io.IOException
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.time.Duration
import java.util.Arrays
import java.util.concurrent.BlockingDeque
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.random.Random

/**
 * One logger shared by every instance; each message is prefixed with the instance's `name` so
 * concurrent connections can be told apart.
 */
private val logger: Logger = Logger.getInstance(QuicClientStreamTransport::class.java)

/**
 * Construction registers socket callbacks, opens the native connection and starts the worker
 * thread, so the object is live as soon as the constructor returns; `lifetime` bounds all of it.
 */
class QuicClientStreamTransport(
  private val lifetime: Lifetime,
  private val localSocket: IDatagramSocketWrapper,
  private val peer: InetSocketAddress,
  private val hostName: String,
  private val idleTimeout: Duration,
) : QuicStreamTransport() {
  // Built from a `decodeString` result followed by the peer address, and used as the prefix of
  // every log line and of the thread name.
  override val name: String =
    decodeString(-132511770 + 32970, 132511770 - 54906, 38306680838414L.toInt()) + peer
  // The one state shared by the socket callbacks, the worker thread and the termination handler;
  // the worker loop keeps running only while `ObservableProperty.isActive` holds for it.
  private val myConnectionState = ObservableProperty()
  override val connected: ObservableProperty get() = myConnectionState
  // Written by the socket callback and drained only by the worker thread. The pair's address is
  // always `peer`, because only the peer-specific callback adds to it.
  private val socketReceivedDatagrams = LinkedBlockingQueue<Pair<InetSocketAddress, ByteArray>>()

  // Each element is a fresh copy of one stream read, at most 65536 bytes long, in the order quiche
  // returned the data.
  override val receivedQueue: BlockingDeque<ByteArray> = LinkedBlockingDeque()

  // Chunks queued here go out on stream 4; a part quiche did not take is pushed back to the front
  // by `addToSendQueue`, so byte order is kept.
  override val toSendQueue: BlockingDeque<ByteArray> = LinkedBlockingDeque()
  // Elements carry no data, only a signal: each one ends one `poll` wait early, so extra signals
  // only cause extra passes that return at once.
  override val wakeupQueue: BlockingDeque<Boolean> = LinkedBlockingDeque()
  // The `!!` throws if the socket has no local address; property initializers run before `init`,
  // so in that case no callback is registered and no thread is started.
  private val localSockAddress = localSocket.localAddress!!.getQuicheSockAddr()
  private val peerSockAddr = peer.getQuicheSockAddr()
  // Assigned once in `init` and released only by `quiche_conn_free` in the worker's `finally`; no
  // other code frees it.
  private val connection: PointerByReference

  init {
    val seed = 38306680838414L.toInt()
    // Logs every transition together with the previous value, for as long as `lifetime` is alive.
    myConnectionState.adviseWithPrev(lifetime) { pv, vl ->
      logger.info(formatStateChange(pv.asNullable, vl))
    }
    // Datagrams from the peer are queued and the worker woken. Because they only wait in the queue
    // until the thread starts, packets that arrive before that point are kept.
    localSocket.adviseOnSpecificAddressPackets(lifetime, peer) { datagramBytes ->
      logger.trace {
        name + decodeString(-1737332850 + 42222, 1737332850 - 55313, 59668243357169L.toInt()) +
          peer.printToString() +
          decodeString(-1737332850 + 42223, 1737332850 - 42913, 59668243357169L.toInt()) +
          datagramBytes.size
      }
      socketReceivedDatagrams.add(Pair(peer, datagramBytes))
      wakeupQueue.add(true)
    }
    // Datagrams from any other address are only traced and then dropped; they never reach quiche.
    localSocket.adviseOnRemainingPackets(lifetime) { addr, datagramBytes ->
      logger.trace {
        name + decodeString(2057536860 + 3629, 2057536860 + 15206, 435849232904L.toInt()) +
          addr.printToString() +
          decodeString(2057536860 + 3624, -2057536860 - 2940, 435849232904L.toInt()) +
          datagramBytes.size
      }
    }
    // An initial signal makes the first loop pass skip the wait, so the first outgoing packets are
    // flushed at once instead of after a timer.
    wakeupQueue.add(true)
    // Runs after the callbacks are registered and before the thread starts, so `connection` is set
    // before `quicThread` reads it.
    connection = quicConnection()
    logger.trace { name + decodeString(-132511770 + 32973, -132511770 + 46068, seed) }
    // Priority 10 equals `Thread.MAX_PRIORITY`; as a daemon the thread does not keep the JVM
    // alive.
    val quicThread = thread(isDaemon = true, name = decodeString(-132511770 + 32972, -132511770 + 62497, seed) + peer, priority = 10) {
      quicThread()
    }
    // After `lifetime` ends, the loop sees `isNotAlive` at its next wakeup or timeout and exits.
    // The join waits for that exit, including `quiche_conn_free`, before the state is set to
    // `ClosedPhase`.
    lifetime.onTermination {
      logger.trace { name + decodeString(-1422109500 + 45159, 1422109500 - 57151, 71166186034347L.toInt()) }
      ThreadUtil.gracefullyJoinThread(quicThread)
      myConnectionState.trySetValue(ClosedPhase)
    }
  }

  // Builds a quiche config from `idleTimeout` plus two application protocols, then calls
  // `quiche_connect` with `hostName` as server name, a new 16-byte source connection id and both
  // socket addresses.
  private fun quicConnection(): PointerByReference {
    val seed = 63117243621702L.toInt()
    // A fresh source connection id for each connection; its length is passed alongside as a native
    // size.
    val scid = Random.nextBytes(16)
    val quicheConfig = QuicheConfig().apply {
      this.setCommonSensibleOptions(idleTimeout)
      this.setSupportedProtocols(arrayOf(decodeString(-1595777250 + 20951, 1595777250 - 30950, seed),
                                         decodeString(-1595777250 + 20950, -1595777250 + 33132, seed)))
    }
    val connection = Quiche.library.quiche_connect(
      hostName, scid, NativeSize(scid.size.toLong()),
      localSockAddress.quicheSockAddr, localSockAddress.nativeSize,
      peerSockAddr.quicheSockAddr, peerSockAddr.nativeSize,
      quicheConfig.pointer
    )
    return connection
  }

  // Worker body. Each pass waits, ingests datagrams, updates state, reads streams, queues writes
  // and drains `quiche_conn_send` until it reports Done. Only a `break`, or the loop condition
  // turning false, sets `loopFinished`; exceptions end the thread through the catch blocks.
  private fun quicThread() {
    val seed = 61422804775810L.toInt()
    // Native memory that backs the `quiche_send_info` filled on every `quiche_conn_send`; it is
    // zeroed in `finally`.
    val quicheSendInfo = Memory(512)
    // a regular end of the loop is logged differently from an interrupted or failed one
    var loopFinished = false
    try {
      // One 65536-byte heap buffer, reused both for stream reads and for outgoing packets; both
      // uses pass its full capacity.
      val outBuffer = ByteBuffer.allocate(65536)
      // Receives the single fin byte written by `quiche_conn_stream_recv`.
      val workingBuffer = ByteBuffer.allocate(1)
      logger.info(name + decodeString(477488010 - 16728, 477488010 - 9124, seed))
      mainLoop@ while (ObservableProperty.isActive(myConnectionState)) {
        logger.trace {
          name + decodeString(477488010 - 16725, -477488010 - 1962, seed) +
            Quiche.library.quiche_conn_timeout_as_millis(connection) +
            decodeString(477488010 - 16726, 477488010 + 3300, seed)
        }
        // A negative timer value, which is what an unsigned maximum reads as in a signed long, is
        // replaced by one second: for t = -1 the wait lasts 1,000,000,000 ns.
        val timeoutNs = Quiche.library.quiche_conn_timeout_as_nanos(connection)
          .let { t -> if (t < 0L) 1000L * 1000L * 1000L else t }
        // The polled value is ignored; it does not matter whether the wait ended by timeout or by
        // a signal.
        wakeupQueue.poll(timeoutNs, TimeUnit.NANOSECONDS)
        // The termination handler's stop path: once the lifetime has ended or the state is no
        // longer active, the loop breaks with `loopFinished` set.
        if (lifetime.isNotAlive || !ObservableProperty.isActive(myConnectionState)) {
          logger.info(name + decodeString(477488010 - 16723, 477488010 + 7085, seed) +
                      myConnectionState.value +
                      decodeString(477488010 - 16724, 477488010 - 17140, seed) +
                      lifetime.isAlive)
          break
        }
        // Drains every datagram queued so far. Each one is wrapped, not copied, and passed to
        // quiche, and a negative result is handed to `assertQuicheError`.
        while (true) {
          val nextToProcess = socketReceivedDatagrams.poll() ?: break
          logger.trace {
            name + decodeString(477488010 - 16737, -477488010 + 9593, seed) +
              nextToProcess.first.printToString() +
              decodeString(477488010 - 16738, 477488010 + 4276, seed) +
              nextToProcess.second.size.toNativeSize()
          }
          // Built per datagram, with the peer as source and the local socket as destination,
          // whatever the pair's first element holds.
          val quicheRecvInfo = quiche_recv_info(
            peerSockAddr.quicheSockAddr, peerSockAddr.size(),
            localSockAddress.quicheSockAddr, localSockAddress.size()
          )
          val res = Quiche.library.quiche_conn_recv(
            connection,
            ByteBuffer.wrap(nextToProcess.second),
            nextToProcess.second.size.toNativeSize(),
            quicheRecvInfo
          ).toLong()
          QuicheCommon.assertQuicheError(decodeString(477488010 - 16735, 477488010 - 17734, seed), res)
        }
        // Called on every pass, whether the wait ended by timeout or by a signal.
        Quiche.library.quiche_conn_on_timeout(connection)
        // The only move to `ConnectedPhase` is from `ConnectingPhase`, once quiche reports the
        // handshake established.
        if (myConnectionState.value == ConnectingPhase) {
          val established = Quiche.library.quiche_conn_is_established(connection).toBoolean()
          logger.trace { name + decodeString(477488010 - 16736, -477488010 + 14893, seed) + established }
          if (established) {
            myConnectionState.set(ConnectedPhase)
          }
        }
        // A closed connection ends the loop: from `ConnectedPhase` it becomes `ClosedPhase`, and
        // from `ConnectingPhase` it becomes a failure with `QuicTimeoutException`. In any other
        // state the loop carries on.
        if (Quiche.library.quiche_conn_is_closed(connection).toBoolean()) {
          val state = myConnectionState.value
          if (state == ConnectedPhase) {
            myConnectionState.set(ClosedPhase)
            break
          }
          if (state == ConnectingPhase) {
            myConnectionState.set(FailedState(QuicTimeoutException(decodeString(477488010 - 16733, -477488010 - 6039, seed))))
            break
          }
        }
        // Streams are read only while connected; the iterator from `quiche_conn_readable` is
        // always freed, even if a read throws.
        if (ObservableProperty.isConnected(myConnectionState)) {
          val readable = Quiche.library.quiche_conn_readable(connection)
          try {
            while (true) {
              val streamId = LongByReference()
              // Each readable stream gets one read per pass, of up to the 65536-byte buffer; the
              // loop stops when the iterator is exhausted.
              if (!Quiche.library.quiche_stream_iter_next(readable, streamId).toBoolean()) break
              val readBytes = Quiche.library.quiche_conn_stream_recv(
                connection, streamId.value,
                outBuffer, outBuffer.capacity().toNativeSize(), workingBuffer
              ).toLong()
              QuicheCommon.assertQuicheError(decodeString(477488010 - 16734, -477488010 + 14556, seed), readBytes)
              logger.trace {
                name + decodeString(477488010 - 16731, 477488010 + 6379, seed) + streamId.value + " " +
                  readBytes + decodeString(477488010 - 16732, -477488010 + 2017, seed)
              }
              // Only the first `readBytes` bytes are valid, so they are copied out before the
              // buffer is reused.
              receivedQueue.add(Arrays.copyOf(outBuffer.array(), readBytes.toInt()))
              // the peer finished the stream: close the connection
              if (workingBuffer.get(0).toBoolean()) {
                logger.info(name + decodeString(477488010 - 16745, -477488010 + 1125, seed))
                // Closes with the application flag set, error code 0 and an empty reason. The send
                // step later in this pass still runs, so quiche can emit the close.
                val closeResult = Quiche.library.quiche_conn_close(
                  connection, true.toByte(), 0L, Pointer.NULL, 0.toNativeSize()
                )
                // A failed close is only logged; the state still becomes `ClosedPhase`.
                if (closeResult < 0) {
                  logger.warn(decodeString(477488010 - 16746, -477488010 + 8542, seed) +
                              QuicheCommon.getQuicheErrorName(closeResult))
                }
                myConnectionState.set(ClosedPhase)
                break
              }
            }
          }
          finally {
            Quiche.library.quiche_stream_iter_free(readable)
          }
        }
        // Application data is queued only after the handshake or during early data; until then
        // chunks wait in `toSendQueue`.
        val established = Quiche.library.quiche_conn_is_established(connection).toBoolean()
        val inEarlyData = Quiche.library.quiche_conn_is_in_early_data(connection).toBoolean()
        logger.trace {
          name + decodeString(477488010 - 16743, 477488010 + 3580, seed) + established +
            decodeString(477488010 - 16744, 477488010 - 16813, seed) + inEarlyData
        }
        if (established || inEarlyData) {
          while (true) {
            // Every chunk goes to stream 4, a client-initiated bidirectional id under QUIC
            // numbering, and fin is never set.
            val current = toSendQueue.poll() ?: break

            val res2 = Quiche.library
              .quiche_conn_stream_send(
                connection,
                4L,
                current,
                current.size.toNativeSize(),
                false.toByte()
              )
              .toLong()
            // Done means quiche has no room now: the whole chunk returns to the front and writing
            // stops for this pass.
            if (QuicheCommon.isQuicheErrDone(res2)) {
              logger.trace { decodeString(477488010 - 16741, 477488010 - 7387, seed) + current.size }
              addToSendQueue(current)
              break
            }
            QuicheCommon.assertQuicheError(decodeString(477488010 - 16742, 477488010 - 24524, seed), res2)
            // A count larger than the chunk is treated as a failure and ends the thread through
            // the generic catch.
            if (res2 > current.size) {
              throw IOException(decodeString(477488010 - 16739, -477488010 + 14231, seed) + res2 +
                                decodeString(477488010 - 16740, -477488010 + 16320, seed) + current.size)
            }
            // only a part was accepted: queue the rest first
            if (res2 < current.size) {
              logger.trace {
                name + decodeString(477488010 - 16753, -477488010 - 6693, seed) + res2 +
                  decodeString(477488010 - 16754, 477488010 - 9690, seed) + current.size
              }
              // Example: with a 1000-byte chunk and `res2` of 400, bytes 400..999 (600 bytes) go
              // to the front and the loop tries them next. With `res2` of 0 the whole chunk is
              // requeued and writing stops.
              addToSendQueue(current.copyOfRange(res2.toInt(), current.size))
              if (res2 == 0L) break
            }
          }
        }

        // Flushes packets until quiche reports Done. That `continue@mainLoop` is the only way back
        // to the wait, and any other error goes to `assertQuicheError`.
        while (true) {
          // Resets the position to 0 so the printed buffer state starts at the front.
          outBuffer.rewind()
          logger.trace {
            name + decodeString(477488010 - 16751, 477488010 + 87, seed) + outBuffer.capacity() +
              decodeString(477488010 - 16752, 477488010 - 12013, seed) + outBuffer.printToString()
          }
          val sent = Quiche.library.quiche_conn_send(
            connection, outBuffer, outBuffer.capacity().toNativeSize(),
            quiche_send_info(quicheSendInfo)
          ).toLong()
          logger.trace {
            name + decodeString(477488010 - 16749, 477488010 - 15491, seed) + sent +
              decodeString(477488010 - 16750, -477488010 - 871, seed)
          }
          val err = QuicheCommon.isQuicheErrDone(sent)
          if (err) continue@mainLoop
          QuicheCommon.assertQuicheError(decodeString(477488010 - 16747, 477488010 - 9246, seed), sent)
          logger.trace {
            name + decodeString(477488010 - 16748, -477488010 + 14148, seed) + sent +
              decodeString(477488010 - 16761, 477488010 + 3657, seed)
          }
          try {
            logger.trace {
              name + decodeString(477488010 - 16762, -477488010 - 5885, seed) + sent +
                decodeString(477488010 - 16759, 477488010 + 2412, seed) + localSocket.localAddress.printToString() +
                decodeString(477488010 - 16760, -477488010 - 4866, seed) + peer.printToString()
            }
            // Only the first `sent` bytes are a packet; it is sent to `peer`, not to the address
            // in `quiche_send_info`.
            val out = outBuffer.array().copyOf(sent.toInt())
            localSocket.send(out, peer)
          }
          catch (e: IOException) {
            // A failed send is logged and that packet is dropped; flushing carries on with the
            // next packet.
            logger.warn(name + decodeString(477488010 - 16755, 477488010 - 3483, seed) + e.message, e)
          }
        }
      }
      // Reached only after a `break` or a false loop condition, not after an exception.
      loopFinished = true
    }
    catch (interrupted: InterruptedException) {
      // An interrupt is only logged; the connection state is left as it was.
      logger.info(name + decodeString(477488010 - 16769, -477488010 + 814, seed))
    }
    catch (e: Throwable) {
      // Any other failure, including a failed `assertQuicheError` or the size check above, marks
      // the connection failed with that throwable.
      logger.warn(name + decodeString(477488010 - 16767, 477488010 - 18687, seed) + e.message, e)
      myConnectionState.set(FailedState(e))
    }
    finally {
      // Runs on every exit path of the thread, so the native connection is freed exactly once and
      // only by this thread.
      Quiche.library.quiche_conn_free(connection)
      quicheSendInfo.clear()
      logger.info(name + (if (loopFinished) decodeString(477488010 - 16756, 477488010 - 22037, seed)
                          else decodeString(477488010 - 16770, -477488010 + 13515, seed)))
    }
  }



  // Pushes to the front so a leftover runs ahead of newer chunks, then signals so the next wait
  // returns at once; it is called from the worker thread itself.
  private fun addToSendQueue(arr: ByteArray) {
    toSendQueue.addFirst(arr)
    wakeupQueue.add(true)
  }
}

// Encoded string constants, unpacked from the two blobs below
private val encodedStrings: Array<String?> = run {
  // Splits each blob into length-prefixed parts. The first part's length is fixed (8 in the first
  // blob, 33 in the second), and every later length is the character right after the previous
  // part. Each part becomes one interned entry, in order, in 60 slots.
  val strings = arrayOfNulls<String>(60)
  var count = 0
  var blob = ""
  var partLength = 8
  var key = 56
  var position = -1
  var lastBlob = false
  while (true) {
    position++
    val chars = blob.substring(position, position + partLength).toCharArray()
    var j = 0
    do {
      // The mask repeats every 7 characters by position within the part.
      val mask = when (j % 7) {
        0 -> 81
        1 -> 89
        2 -> 112
        3 -> 85
        4 -> 37
        5 -> 12
        else -> 66
      }
      // Each character is XORed with `key xor mask`; for example, with key 56 and mask 81 the
      // value is 105.
      chars[j] = (chars[j].code xor (key xor mask)).toChar()
      j++
    }
    while (j < chars.size)
    strings[count++] = String(chars).intern()
    position += partLength
    // The character after a part gives the next part's length, and the following `position++`
    // skips over it.
    if (position < blob.length) {
      partLength = blob[position].code
      continue
    }
    // After the second blob the table is complete; otherwise the state is reset for that blob with
    // key 113.
    if (lastBlob) break
    blob = ""
    partLength = 33
    position = -1
    key = 113
    lastBlob = true
  }
  strings
}
/**
 * Filled lazily by `decodeString`, one slot per index of `encodedStrings`.
 */
private val decodedStrings = arrayOfNulls<String>(60)

/**
 * Maps `id xor seed xor 0x11bb` to an index, low 16 bits, which must be below 60. It decodes that
 * entry once and then returns the cached string.
 */
private fun decodeString(id: Int, key: Int, seed: Int): String {
  val index = (id xor seed xor 0x11bb) and 0xffff
  if (decodedStrings[index] == null) {
    val chars = encodedStrings[index]!!.toCharArray()
    // The starting offset is chosen by the low byte of the entry's first character, read before
    // that character is changed.
    val shift = when (chars[0].code and 0xff) {
      0 -> 98
      1 -> 96
      2 -> 185
      3 -> 132
      4 -> 225
      5 -> 189
      6 -> 76
      7 -> 48
      8 -> 35
      9 -> 224
      10 -> 49
      11 -> 156
      12 -> 24
      13 -> 27
      14 -> 58
      15 -> 226
      16 -> 32
      17 -> 211
      18 -> 245
      19 -> 247
      20 -> 159
      21 -> 160
      22 -> 158
      23 -> 15
      24 -> 162
      25 -> 209
      26 -> 201
      27 -> 169
      28 -> 22
      29 -> 79
      30 -> 228
      31 -> 56
      32 -> 177
      33 -> 241
      34 -> 43
      35 -> 204
      36 -> 251
      37 -> 168
      38 -> 26
      39 -> 31
      40 -> 222
      41 -> 101
      42 -> 216
      43 -> 46
      44 -> 124
      45 -> 47
      46 -> 121
      47 -> 62
      48 -> 25
      49 -> 161
      50 -> 192
      51 -> 221
      52 -> 131
      53 -> 239
      54 -> 9
      55 -> 152
      56 -> 240
      57 -> 170
      58 -> 84
      59 -> 55
      60 -> 97
      61 -> 217
      62 -> 188
      63 -> 77
      64 -> 200
      65 -> 242
      66 -> 148
      67 -> 12
      68 -> 87
      69 -> 186
      70 -> 11
      71 -> 44
      72 -> 81
      73 -> 230
      74 -> 1
      75 -> 194
      76 -> 172
      77 -> 183
      78 -> 78
      79 -> 255
      80 -> 66
      81 -> 191
      82 -> 19
      83 -> 210
      84 -> 14
      85 -> 16
      86 -> 238
      87 -> 74
      88 -> 52
      89 -> 110
      90 -> 125
      91 -> 146
      92 -> 54
      93 -> 2
      94 -> 36
      95 -> 249
      96 -> 143
      97 -> 88
      98 -> 103
      99 -> 34
      100 -> 128
      101 -> 130
      102 -> 83
      103 -> 38
      104 -> 179
      105 -> 112
      106 -> 3
      107 -> 0
      108 -> 163
      109 -> 21
      110 -> 7
      111 -> 207
      112 -> 114
      113 -> 212
      114 -> 86
      115 -> 29
      116 -> 10
      117 -> 229
      118 -> 129
      119 -> 254
      120 -> 89
      121 -> 41
      122 -> 72
      123 -> 178
      124 -> 93
      125 -> 61
      126 -> 243
      127 -> 208
      128 -> 248
      129 -> 139
      130 -> 150
      131 -> 20
      132 -> 233
      133 -> 119
      134 -> 223
      135 -> 237
      136 -> 205
      137 -> 220
      138 -> 155
      139 -> 145
      140 -> 138
      141 -> 115
      142 -> 167
      143 -> 197
      144 -> 182
      145 -> 111
      146 -> 227
      147 -> 181
      148 -> 134
      149 -> 153
      150 -> 59
      151 -> 69
      152 -> 215
      153 -> 157
      154 -> 39
      155 -> 94
      156 -> 202
      157 -> 63
      158 -> 165
      159 -> 203
      160 -> 60
      161 -> 85
      162 -> 214
      163 -> 71
      164 -> 6
      165 -> 8
      166 -> 137
      167 -> 166
      168 -> 206
      169 -> 73
      170 -> 57
      171 -> 180
      172 -> 136
      173 -> 92
      174 -> 147
      175 -> 190
      176 -> 184
      177 -> 195
      178 -> 65
      179 -> 126
      180 -> 53
      181 -> 90
      182 -> 99
      183 -> 234
      184 -> 144
      185 -> 244
      186 -> 176
      187 -> 4
      188 -> 187
      189 -> 246
      190 -> 118
      191 -> 235
      192 -> 154
      193 -> 140
      194 -> 174
      195 -> 102
      196 -> 199
      197 -> 117
      198 -> 13
      199 -> 164
      200 -> 218
      201 -> 91
      202 -> 68
      203 -> 75
      204 -> 113
      205 -> 213
      206 -> 64
      207 -> 95
      208 -> 151
      209 -> 104
      210 -> 120
      211 -> 116
      212 -> 51
      213 -> 232
      214 -> 193
      215 -> 135
      216 -> 28
      217 -> 67
      218 -> 106
      219 -> 149
      220 -> 108
      221 -> 236
      222 -> 5
      223 -> 18
      224 -> 107
      225 -> 30
      226 -> 171
      227 -> 198
      228 -> 82
      229 -> 175
      230 -> 253
      231 -> 37
      232 -> 45
      233 -> 133
      234 -> 23
      235 -> 196
      236 -> 250
      237 -> 80
      238 -> 231
      239 -> 42
      240 -> 141
      241 -> 123
      242 -> 100
      243 -> 17
      244 -> 105
      245 -> 127
      246 -> 33
      247 -> 50
      248 -> 252
      249 -> 142
      250 -> 70
      251 -> 122
      252 -> 109
      253 -> 219
      254 -> 173
      else -> 40
    }
    // Two 8-bit starting keys come from `key xor seed`, one from the low byte and one from the
    // second byte, each minus the offset and wrapped into 0..255: a low byte of 10 with offset 35
    // gives -25 + 256 = 231.
    val mixedKey = key xor seed
    var evenKey = (mixedKey and 0xff) - shift
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((mixedKey and 0xffff) ushr 8) - shift
    if (oddKey < 0) {
      oddKey += 256
    }
    // Even positions use one key chain and odd positions the other. After each character its key
    // is rotated right by 3 within 8 bits and XORed with the decoded character, so 231 becomes 252
    // before that XOR.
    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenKey).toChar()
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
      }
      else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
      }
    }
    // Interned and cached, so later calls with the same index return the same instance without
    // decoding again.
    decodedStrings[index] = String(chars).intern()
  }
  return decodedStrings[index]!!
}
