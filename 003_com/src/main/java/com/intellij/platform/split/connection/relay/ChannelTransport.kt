/*
 * Carries frames over a byte channel, each written and read as a 4-byte big-endian length followed
 * by the payload. send() writes frames straight to the channel. start() launches one IO coroutine
 * that reads and decodes frames into the unlimited outgoing channel, and puts any read failure
 * into errorChannel. receive() then takes frames from outgoing one at a time, and close() starts
 * moving both channels into the frames and errors shared flows that subscribers collect. start()
 * must come before receive(), and after close() receive() fails.
 */
package com.intellij.platform.split.connection.relay

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.api.FrameSource
import com.intellij.platform.split.connection.transport.relay.frames.ControlFrame
import com.intellij.platform.split.connection.transport.relay.frames.Frame
import com.intellij.platform.split.connection.transport.relay.frames.FrameCodec
import com.intellij.platform.split.connection.transport.relay.frames.Notification
import com.intellij.platform.split.connection.transport.relay.frames.ProtocolException
import com.jetbrains.rd.platform.util.readAll
import com.jetbrains.rd.platform.util.writeAll
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.threading.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import java.nio.ByteBuffer
import java.nio.channels.ByteChannel
import java.util.concurrent.atomic.AtomicBoolean

class ChannelTransport(
  private val lifetime: Lifetime,
  name: String,
  private val channel: ByteChannel,
) : Channel2, FrameSource {
  /**
   * Prefixes every log and error message from this instance. It joins a fixed table entry with the
   * caller's name.
   */
  private val name: String =
    "${decode(1960938270 - 6180, 1960938270 - 25728, 71693555039050L.toInt())}$name"
  /**
   * A shared flow with no replay and no buffer. emit waits until every current subscriber takes
   * the value, and a subscriber that joins later misses earlier frames.
   */
  private val frames = NamedFlow<Frame>(
    decode(1960938270 - 6177, 1960938270 - 28848, 71693555039050L.toInt()),
    MutableSharedFlow()
  )
  /**
   * Holds the frames read from the channel. It is unlimited, so the reader coroutine's send never
   * waits on a slow consumer.
   */
  private val outgoing = NamedChannel<Frame>(
    decode(1960938270 - 6178, -1960938270 + 6068, 71693555039050L.toInt()),
    Channel(Channel.UNLIMITED),
  )
  private val errors = NamedFlow<Throwable>(
    decode(1960938270 - 6175, 1960938270 - 29051, 71693555039050L.toInt()),
    MutableSharedFlow(),
  )
  /**
   * Gets at most one entry: the exception that ended the read loop.
   */
  private val errorChannel = NamedChannel<Throwable>(
    decode(1960938270 - 6176, -1960938270 + 23007, 71693555039050L.toInt()),
    Channel(Channel.UNLIMITED),
  )
  /**
   * Both flags are only ever set through compareAndSet, so only the first close() and the first
   * start() take effect.
   */
  private val stopRequested: AtomicBoolean = AtomicBoolean(false)
  private val startRequested: AtomicBoolean = AtomicBoolean(false)

  companion object {
    // Cycled by character position modulo 7 while the string table is unpacked.
    private val MASKS: IntArray = intArrayOf(1, 100, 36, 29, 17, 5, 78)
    // A 256-entry table indexed by the low byte of an entry's first character. It gives the amount
    // subtracted from both starting keys in decode.
    private val SHIFTS: IntArray = intArrayOf(
      110, 222, 87, 76, 74, 47, 91, 241, 89, 166, 145, 243, 92, 144, 152, 196,
      170, 93, 146, 24, 86, 99, 67, 61, 183, 36, 197, 198, 41, 83, 208, 179,
      214, 217, 42, 116, 237, 54, 1, 109, 151, 84, 121, 221, 156, 55, 108, 158,
      231, 246, 102, 129, 15, 147, 204, 245, 163, 135, 63, 130, 202, 75, 120, 223,
      212, 100, 81, 174, 35, 119, 253, 171, 26, 191, 3, 125, 219, 22, 205, 51,
      10, 168, 160, 56, 43, 39, 184, 210, 48, 178, 17, 128, 236, 4, 200, 251,
      8, 141, 115, 122, 190, 192, 201, 172, 59, 90, 31, 162, 238, 19, 228, 37,
      98, 107, 232, 140, 227, 211, 240, 6, 218, 247, 68, 188, 226, 148, 225, 57,
      58, 139, 242, 215, 66, 5, 131, 180, 29, 149, 127, 164, 104, 150, 233, 105,
      224, 45, 96, 182, 49, 30, 230, 248, 23, 95, 34, 32, 53, 112, 38, 70,
      154, 71, 234, 88, 111, 11, 16, 80, 117, 244, 7, 206, 78, 169, 181, 195,
      97, 9, 255, 65, 52, 132, 20, 62, 157, 101, 28, 209, 165, 216, 239, 250,
      176, 175, 138, 177, 167, 229, 2, 103, 27, 199, 25, 79, 113, 134, 220, 18,
      123, 161, 185, 254, 64, 106, 69, 249, 194, 12, 14, 235, 126, 118, 60, 207,
      143, 193, 50, 82, 44, 153, 72, 203, 252, 142, 114, 21, 94, 13, 133, 33,
      85, 136, 155, 73, 137, 77, 213, 46, 124, 0, 159, 40, 189, 186, 187, 173,
    )
    // This must be filled before decode is first called. The companion's initializers run before
    // any instance exists, so the instance's field initializers can call decode.
    private val encryptedStrings: Array<String?> = loadStringTable()
    // Filled lazily by decode at the same index as encryptedStrings. It is not synchronized, so
    // two threads may both decode an entry, but they store equal interned strings.
    private val decodedStrings: Array<String?> = arrayOfNulls(40)
    private val LOG = Logger.getInstance(ChannelTransport::class.java)
    private val ZERO: Int = 0
    private val HEADER_SIZE: Int = 4
    private val POOLED_BUFFER_SIZE: Int = 64 * 1024
    private val MAX_FRAME_SIZE: Int = 300 * 1000 * 1000
    // One pooled buffer per thread for reads and one for writes, reused on every call. Slices
    // taken from them share their memory with whatever the same thread reads or writes next.
    private val readBuffers: ThreadLocal<ByteBuffer> = ThreadLocal.withInitial { ByteBuffer.allocate(POOLED_BUFFER_SIZE) }
    private val writeBuffers: ThreadLocal<ByteBuffer> = ThreadLocal.withInitial { ByteBuffer.allocate(POOLED_BUFFER_SIZE) }

    // Splits the two packed data blocks into chunks (each prefixed by its length) and unmasks them.
    private fun loadStringTable(): Array<String?> {
      val table = arrayOfNulls<String>(40)
      var count = 0
      var data = ""
      // Only the first chunk of each block has a fixed length. Every later chunk length comes from
      // the character just before that chunk.
      var chunkLength = 8
      var xorKey = 83
      var position = -1
      var lastPart = false
      while (true) {
        // Starting at -1, this step lands on 0 for the first chunk, and afterwards it steps past
        // the length character.
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        for (k in chars.indices) {
          // Each character is XORed with the block key combined with MASKS[k % 7]. For example,
          // with key 83 the character at k = 1 uses 83 xor 100 = 55.
          chars[k] = (chars[k].code xor (xorKey xor MASKS[k % 7])).toChar()
        }
        table[count++] = String(chars).intern()
        position += chunkLength
        if (position < data.length) {
          chunkLength = data[position].code
          continue
        }
        // The loop handles exactly two blocks and then returns the table. After the first block it
        // resets the position and loads the second block's own first length and key.
        if (lastPart) {
          return table
        }
        lastPart = true
        data = ""
        chunkLength = 42
        xorKey = 58
        position = -1
      }
    }

    // Decodes one entry of the string table and caches the result.
    private fun decode(id: Int, seed: Int, key: Int): String {
      // Only the low 16 bits of id xor key xor 0x9b3 are kept. The result must be below 40, or the
      // array access throws. For example, id 0x9b3 with key 0 gives index 0.
      val index = (id xor key xor 0x9b3) and 0xffff
      val cached = decodedStrings[index]
      if (cached != null) {
        return cached
      }
      // The entry is assumed to be present. A null slot throws NullPointerException.
      val chars = encryptedStrings[index]!!.toCharArray()
      val shift = SHIFTS[chars[0].code and 0xff]
      val mixed = seed xor key
      // The low byte of seed xor key starts the key for even positions, and the next byte starts
      // the key for odd positions. Each is reduced by shift modulo 256: a byte of 10 with shift 30
      // gives 10 - 30 + 256 = 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (k in chars.indices) {
        if (k % 2 == 0) {
          chars[k] = (chars[k].code xor evenKey).toChar()
          // The key is rotated right by 3 within 8 bits and then mixed with the character just
          // produced, so each output depends on all earlier characters of the same parity. For
          // example, key 0x01 rotates to 0x20.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[k].code) and 0xff
        }
        else {
          chars[k] = (chars[k].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[k].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decodedStrings[index] = result
      return result
    }
  }

  init {
    // These callbacks run when the reader's finally block closes the channels. They only log.
    outgoing.channel.invokeOnClose {
      onOutgoingClosed(cause = it)
    }
    errorChannel.channel.invokeOnClose {
      onIncomingClosed(cause = it)
    }
  }

  override fun getName(): String {
    return name
  }

  private fun isStopRequested(): Boolean {
    return stopRequested.get()
  }

  private fun isStartRequested(): Boolean {
    return startRequested.get()
  }

  // Writes the frame as a 4-byte length followed by its payload.
  override fun send(frame: Frame) {
    val key = 85478700906137L.toInt()
    val payload = frame.buffer
    // Rewinding makes the whole payload go out even if the buffer was read before. remaining()
    // then counts from 0 to the limit.
    payload.rewind()
    val messageSize = payload.remaining()
    val totalSize = HEADER_SIZE + messageSize
    if (LOG.isTraceEnabled) {
      LOG.trace("${this@ChannelTransport.name}${decode(261746790 + (-28995).toChar().code, -261746790 - 10626, key)}$messageSize${decode(261746790 + (-28998).toChar().code, 261746790 + 7240, key)}")
    }
    // A payload above 65,532 bytes does not fit the pooled buffer with its header. A 70,000-byte
    // payload gets a fresh 70,004-byte buffer.
    val buffer = if (totalSize > POOLED_BUFFER_SIZE) {
      ByteBuffer.allocate(totalSize)
    } else {
      val pooled = writeBuffers.get()
      // Because only slices are written, the pooled buffer's position stays at 0. The slice starts
      // there and is limited to totalSize, so writeAll sends exactly the header plus payload.
      pooled.slice().apply { limit(totalSize) }
    }
    buffer.putInt(messageSize)
    buffer.put(payload)
    buffer.rewind()
    // On a closed channel the frame is dropped without an exception. It is only traced.
    if (!channel.isOpen) {
      if (LOG.isTraceEnabled) {
        LOG.trace("${this@ChannelTransport.name}${decode(261746790 + (-28997).toChar().code, 261746790 + (-29473).toChar().code, key)}")
      }
      return
    }
    // A failed write throws to the caller of send. Nothing is put into errorChannel.
    if (!channel.writeAll(buffer)) {
      throw IllegalStateException("${this@ChannelTransport.name}${decode(261746790 + (-28992).toChar().code, -261746790 - 11216, key)}")
    }
  }

  override fun subscribe(lifetime: Lifetime, filter: (Frame) -> Boolean, callback: (Frame) -> Unit) {
    // Frames reach this flow only after close() has started forwarding outgoing into it. Until
    // then, frames sit in outgoing for receive().
    subscribeFlow(lifetime, this.frames, filter, callback)
  }

  override fun subscribeErrors(lifetime: Lifetime, callback: (Throwable) -> Unit) {
    subscribeFlow(lifetime, this.errors, callback = callback)
  }

  /**
   * Only the first call starts forwarding both channels into their flows, and later calls just
   * warn. The byte channel itself is not closed here.
   */
  override fun close() {
    if (!stopRequested.compareAndSet(false, true)) {
      LOG.warn("${this@ChannelTransport.name}${decode(351922950 + (-22247).toChar().code, 352054020 - (-5344).toChar().code, 82949055356349L.toInt())}")
      return
    }

    collectFlow(this.outgoing, this.frames)
    collectFlow(this.errorChannel, this.errors)
  }

  override suspend fun receive(): Notification {
    val key = 49463839634130L.toInt()
    if (!isStartRequested()) {
      error(decode(-1298772630 - -(-4599).toChar().code, -1298772630 - -(-16675).toChar().code, key))
    }
    if (isStopRequested()) {
      error(decode(-1298772630 - -(-4600).toChar().code, -1298772630 - -(-238).toChar().code, key))
    }
    // Once the reader has closed outgoing and it is drained, this throws
    // ClosedReceiveChannelException.
    val frame = this.outgoing.channel.receive()
    return when (frame) {
      is Notification -> {
        if (LOG.isTraceEnabled) {
          LOG.trace("${this@ChannelTransport.name}${decode(-1298772630 - -(-4597).toChar().code, -1298641560 + -(-10202).toChar().code, key)}$frame")
        }
        frame
      }
      is ControlFrame -> {
        // Control frames are skipped; wait for the next one.
        receive()
      }
      else -> {
        // Any frame that is neither a notification nor a control frame breaks the protocol for
        // this call.
        throw ProtocolException(Notification::class.java, frame)
      }
    }
  }

  override fun start() {
    val key = 30682397260752L.toInt()
    if (LOG.isDebugEnabled) {
      LOG.debug("${this@ChannelTransport.name}${decode(-849071460 + -(-32729).toChar().code, -849071460 - 26079, key)}")
    }
    // This check runs before the compareAndSet, so a closed channel fails every call, not just the
    // first.
    if (!channel.isOpen) {
      error("${this@ChannelTransport.name}${decode(-849071460 + -(-32728).toChar().code, 849071460 + 28516, key)}$channel")
    }
    if (!startRequested.compareAndSet(false, true)) {
      LOG.info("${this@ChannelTransport.name}${decode(-849071460 + -(-32735).toChar().code, -849071460 - 32152, key)}")
      return
    }
    // Tied to the transport's lifetime and run on Dispatchers.IO, since readAll blocks the thread.
    lifetime.launch(Dispatchers.IO) {
      try {
        while (channel.isOpen) {
          // A null frame means the header could not be read in full, which ends the loop without
          // an error.
          val frame = readFrame() ?: break
          sendToChannel(frame)
        }
      }
      catch (e: Throwable) {
        // Any failure, including a bad length or a decode error, is put into the unlimited
        // errorChannel.
        sendError(e)
      }
      finally {
        // Closing both channels ends pending receive() calls and the forwarding loops once their
        // contents are drained.
        outgoing.channel.close()
        errorChannel.channel.close()
      }
    }
  }

  /**
   * Reads one frame. The header goes into the first 4 bytes of the thread's pooled buffer, and
   * that same buffer holds the payload when it fits.
   */
  private fun readFrame(): Frame? {
    val key = 32400261662435L.toInt()
    val pooledBuffer = readBuffers.get()
    // Rewinding before slicing puts the header at index 0 whatever the buffer's earlier state.
    pooledBuffer.rewind()
    val headerBuffer = pooledBuffer.slice()
    headerBuffer.limit(HEADER_SIZE)
    if (!channel.isOpen) {
      LOG.warn("${this@ChannelTransport.name}${decode(-971621910 - -5471, -971621910 - 14529, key)}")
      return null
    }
    if (!channel.readAll(headerBuffer)) {
      LOG.warn("${this@ChannelTransport.name}${decode(-971621910 - -5472, -971621910 - 7128, key)}")
      return null
    }
    pooledBuffer.rewind()
    val payloadLength = pooledBuffer.getInt()
    // A negative or over-300,000,000-byte length throws. start() then routes the exception to
    // errorChannel.
    if (payloadLength < ZERO) {
      error("${this@ChannelTransport.name}${decode(-971621910 - -5473, 971621910 + 1274, key)}$payloadLength")
    }
    if (payloadLength > MAX_FRAME_SIZE) {
      error("${this@ChannelTransport.name}${decode(-971621910 - -5474, -971621910 - 5676, key)}$payloadLength${decode(-971621910 - -5475, -971621910 - 7897, key)}")
    }
    // A payload of up to 65,536 bytes overwrites the header in the pooled buffer. For example,
    // 1,000 bytes reuse it, while 100,000 bytes get a new buffer.
    val payloadBuffer = if (payloadLength <= POOLED_BUFFER_SIZE) {
      pooledBuffer.rewind()
      pooledBuffer
    } else {
      ByteBuffer.allocate(payloadLength)
    }
    val payloadSlice = payloadBuffer.slice()
    payloadSlice.limit(payloadLength)
    if (!channel.readAll(payloadSlice)) {
      error("${this@ChannelTransport.name}${decode(-971621910 - -5477, 971621910 + 7932, key)}$payloadLength")
    }
    payloadBuffer.rewind()
    // The decoder sees exactly payloadLength bytes, so leftover bytes from earlier, longer frames
    // are excluded.
    val frameBuffer = payloadBuffer.slice()
    frameBuffer.limit(payloadLength)
    val result = FrameCodec.decode(frameBuffer)
    if (LOG.isTraceEnabled) {
      LOG.trace("${this@ChannelTransport.name}${decode(-971621910 - -5510, -971621910 - 13450, key)}${result}")
    }
    return result
  }

  private suspend fun sendToChannel(frame: Frame) {
    sendTo(this.outgoing, frame)
  }

  private suspend fun sendError(error: Throwable) {
    sendTo(this.errorChannel, error)
  }

  /**
   * The targets are unlimited, so send only fails, rather than waits, once the target is closed.
   */
  private suspend fun <T> sendTo(target: NamedChannel<T>, entry: T) {
    val key = 91737497196620L.toInt()
    if (LOG.isTraceEnabled) {
      LOG.trace("${this@ChannelTransport.name}${decode(1290777360 - (-7886).toChar().code, 1290646290 + (-1146).toChar().code, key)}${target.name}${decode(1290777360 - (-7885).toChar().code, -1290777360 - -(-7816).toChar().code, key)}$entry")
    }
    target.channel.send(entry)
  }

  private fun onOutgoingClosed(cause: Throwable?) {
    if (LOG.isDebugEnabled) {
      LOG.debug("${this@ChannelTransport.name}${decode(-1398123690 + -(-21003).toChar().code, 1398123690 + 30730, 137059598183671L.toInt())}$cause")
    }
  }

  private fun onIncomingClosed(cause: Throwable?) {
    if (LOG.isDebugEnabled) {
      LOG.debug("${this@ChannelTransport.name}${decode(522445020 + 4700, 522445020 - 4696, 103466284612269L.toInt())}$cause")
    }
  }

  /**
   * Subscribing after close() only warns. The collector is still launched under the caller's
   * lifetime and runs until that lifetime ends.
   */
  private fun <T: Any> subscribeFlow(
    lifetime: Lifetime,
    flow: NamedFlow<T>,
    filter: (T) -> Boolean = { true },
    callback: (T) -> Unit
  ) {
    val key = 101099014836583L.toInt()
    if (LOG.isDebugEnabled) {
      LOG.debug("${decode(-220328670 - 13355, -220328670 + -(-30105).toChar().code, key)}${flow.name}")
    }
    if (isStopRequested()) {
      LOG.warn("${this@ChannelTransport.name}${decode(-220328670 - 13362, 220328670 + 16693, key)}")
    }
    lifetime.launch(Dispatchers.IO) {
      flow.flow.collect { value ->
        if (filter(value)) {
          callback(value)
        }
      }
    }
  }

  /**
   * Runs under the transport's lifetime until the source is closed and drained. Each emit waits
   * for the flow's current subscribers.
   */
  private fun <T: Any> collectFlow(source: NamedChannel<T>, target: NamedFlow<T>) {
    lifetime.launch(Dispatchers.IO) {
      for (entry in source.channel) {
        target.flow.emit(entry)
      }
    }
  }
}
