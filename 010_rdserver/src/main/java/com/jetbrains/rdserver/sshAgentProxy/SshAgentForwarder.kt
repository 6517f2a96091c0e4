/*
 * Runs a local SSH agent endpoint and answers each agent request by asking a remote agent
 * connection. A daemon thread opens an IPC endpoint from the platform factory and completes a
 * deferred so that start() can return. It then accepts clients one at a time and reads each
 * client's stream as length-prefixed frames. Each frame is dispatched by its type byte, and the
 * reply goes back framed the same way. Identity lists and signatures come from the
 * SshAgentConnection, while extension requests and failed signatures get a failure byte. When the
 * lifetime ends, close() runs; cleanup of the endpoint happens on the forwarding thread.
 */
package com.jetbrains.rdserver.sshAgentProxy

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.util.SystemInfoRt
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SshKeyIdentity
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.IOException
import java.nio.channels.ClosedChannelException

import kotlin.concurrent.thread

import kotlinx.coroutines.CompletableDeferred

import org.jetbrains.annotations.TestOnly

/**
 * One forwarding session: the lifetime bounds it, sshRemoteAgentProxy answers requests, and
 * ipcKeyToReuse names an endpoint to take over if it is free.
 */
class SshAgentForwarder(
    val lifetime: Lifetime,
    private val sshRemoteAgentProxy: SshAgentConnection,
    private val ipcKeyToReuse: String?,
) {
  // the key to reuse is taken only while no IPC endpoint exists for it
  val ipcKey: String by lazy {
    // Being lazy, this check runs once, on the first read of ipcKey, which happens no later than
    // the first build of agentIpc.
    if (ipcKeyToReuse != null && !ipcFactory.exists(ipcKeyToReuse)) {
      ipcKeyToReuse
    }
    else {
      ipcFactory.generateKey()
    }
  }

  /**
   * Built on first use, normally on the forwarding thread; getSshAgentIpc and close() also force
   * creation, so close() before start() still asks ipcFactory to create the endpoint.
   */
  private val agentIpc: SshAgentIpc by lazy {
    ipcFactory.create(ipcKey)
  }

  /**
   * start() suspends on this, so a failure to open is rethrown there; once completed with Unit,
   * later completeExceptionally calls have no effect on it.
   */
  private val agentStarted = CompletableDeferred<Unit>()

  /**
   * Created unstarted so that start() decides when forwarding begins; as a daemon it does not keep
   * the JVM alive, and the catch logs anything that escapes startForwarding.
   */
  private val forwardingThread = thread(start = false, isDaemon = true,
                                        name = decryptString(1420405590 + 13814, -1420405590 - 7672, 125234076820844L.toInt())) {
    try {
      startForwarding()
    }
    catch (e: Throwable) {
      logger.error(decryptString(-1488955200 + 43237, 1488824130 + 61767, 8210488575384L.toInt()), e)
    }
  }

  init {
    lifetime.onTermination {
      // A failure while closing is logged instead of being thrown into the lifetime's termination.
      runCatching { close() }.getOrLogException(logger)
    }
  }

  @TestOnly
  fun getSshAgentIpc(): SshAgentIpc {
    return agentIpc
  }

  private fun startForwarding() {
    val stringKey = 124373779225253L.toInt()
    // the release after the loop has ended logs its own messages, unlike the release after a failure
    var loopFinished = false
    try {
      // open must succeed before agentStarted completes, so start() returns only once the endpoint
      // exists; an IOException here skips the loop and fails start().
      agentIpc.open()
      agentStarted.complete(Unit)

      logger.info(decryptString(116259090 + 25970, -116259090 - 31463, stringKey))
      // Serves one client at a time: the next accept happens only after the current client's
      // frames are done, and use closes its streams either way.
      while (lifetime.isAlive && agentIpc.isOpen) {
        try {
          agentIpc.accept().use { ipcStreams ->
            logger.info(decryptString(116259090 + 25969, 116259090 + 7909, stringKey))
            try {
              processAcceptedIPC(ipcStreams)
            }
            catch (e: ClosedChannelException) {
              // Rethrown so the outer catch ends the loop; any other failure of one client is
              // logged and the loop goes on to the next accept.
              throw e
            }
            catch (e: Throwable) {
              logger.error(decryptString(116259090 + 25968, -116259090 - 7246, stringKey), e)
            }
          }
        }
        catch (e: ClosedChannelException) {
          logger.info(decryptString(116259090 + 25967, -116259090 - 2888, stringKey) + agentIpc.key +
                      decryptString(116259090 + 25966, -116259090 - 7842, stringKey) + e.message)
          break
        }
      }
      // Reached only when the loop ends normally or by break; any exception skips this, leaving
      // loopFinished false.
      loopFinished = true
    }
    catch (e: IOException) {
      logger.error(decryptString(116259090 + 25978, 116259090 + 27437, stringKey), e)
      agentStarted.completeExceptionally(e)
    }
    catch (e: Throwable) {
      logger.error(decryptString(116259090 + 25974, -116259090 - 14345, stringKey), e)
      agentStarted.completeExceptionally(e)
    }
    finally {
      // Both branches close and then clean up the endpoint, and only their log calls differ; a
      // failed close is logged and cleanup still runs.
      if (loopFinished) {
        try {
          agentIpc.close()
        }
        catch (e: IOException) {
          logger.error(decryptString(116259090 + 25981, -116259090 - 14227, stringKey), e)
        }

        logger.trace(decryptString(116259090 + 25980, -116259090 - 17182, stringKey) + agentIpc.key)
        try {
          agentIpc.cleanup()
        }
        catch (e: Throwable) {
          logger.warn(decryptString(116259090 + 25979, -116259090 - 3335, stringKey) + e.message)
        }
      }
      else {
        try {
          agentIpc.close()
        }
        catch (e: IOException) {
          logger.error(decryptString(116259090 + 25977, 116259090 + 7302, stringKey), e)
        }

        logger.trace(decryptString(116259090 + 25976, -116259090 - 27179, stringKey) + agentIpc.key)
        try {
          agentIpc.cleanup()
        }
        catch (e: Throwable) {
          logger.warn(decryptString(116259090 + 25975, 116259090 + 11173, stringKey) + e.message)
        }
      }
    }
  }

  /**
   * Reads frames until the client's stream ends, handing each frame to processIncomingMessage as a
   * stream of its own, so a parse that reads past the frame hits EOFException, which ends this
   * client like a disconnect.
   */
  private fun processAcceptedIPC(streams: SshAgentIpc.Streams) {
    val stringKey = 108063478077207L.toInt()
    // Every message is prefixed with its length as a 32-bit integer (e.g. len(blob) || blob).
    DataInputStream(streams.inputStream).use { incomingMessageStream ->
      DataOutputStream(streams.outputStream).use { dataOutputStream ->
        try {
          while (true) {
            // readInt throws EOFException at end of stream, which is how a client disconnect
            // leaves the loop.
            val outboundMessageLength = incomingMessageStream.readInt()
            logger.trace {
              decryptString(2100921030 - 28577, 2100921030 - 23568, stringKey) + outboundMessageLength
            }
            // For example, the bytes 00 00 00 05 then five bytes form one frame of length 5; a
            // negative length makes readNBytes throw, which the last catch logs, ending this
            // client.
            val currentMessageData = incomingMessageStream.readNBytes(outboundMessageLength)
            DataInputStream(ByteArrayInputStream(currentMessageData)).use { incomingMessageStream ->
              processIncomingMessage(incomingMessageStream, dataOutputStream)
            }
          }
        }
        catch (e: EOFException) {
          logger.info(decryptString(2100921030 - 28578, -2100921030 + 26885, stringKey))
        }
        catch (e: ClosedChannelException) {
          logger.info(decryptString(2100921030 - 28575, 2100921030 - 27311, stringKey))
          // Rethrown so that startForwarding stops accepting clients.
          throw e
        }
        catch (e: Throwable) {
          logger.error(decryptString(2100921030 - 28576, -2100921030 + 22189, stringKey), e)
        }
      }
    }
  }

  /**
   * Builds the whole reply in a memory buffer first, because the reply must be preceded by its
   * length.
   */
  private fun processIncomingMessage(
    incomingMessageStream: DataInputStream,
    dataOutputStream: DataOutputStream
 ) {
    val stringKey = 85926128675669L.toInt()
    // A zero-length frame has no type byte, so this throws EOFException and the client's session
    // ends.
    val messageType = incomingMessageStream.readByte()
    val outByteStream = ByteArrayOutputStream()
    val outMessageStream = DataOutputStream(outByteStream)

    when (messageType) {
      SSH_AGENT_COMMAND.SSH_AGENTC_REQUEST_IDENTITIES.value -> {
        logger.trace {
          decryptString(1012908960 + 27585, -1012908960 - 27599, stringKey)
        }
        // A failing remote call counts as no keys, so the client gets an identities answer with
        // count 0 rather than an error.
        val identities = try {
          sshRemoteAgentProxy.requestIdentities(RequestIdentitiesArg(agentIpc.requesterProcessInfo))
        }
        catch (e: Throwable) {
          logger.warn(decryptString(1012908960 + 27584, 1012908960 + 38647, stringKey), e)
          emptyList<SshKeyIdentity>()
        }

        logger.trace {
          decryptString(1012908960 + 27599, 1012908960 + 18676, stringKey)
        }
        // With one 51-byte key and a 4-byte comment, the body is 1 + 4 + (4 + 51) + (4 + 4) = 68
        // bytes.
        outMessageStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_IDENTITIES_ANSWER.value.toInt())
        outMessageStream.writeInt(identities.size)

        for ((keyBlob, keyComment) in identities) {
          // keys and response from ssh agent must be BigEndian (network order)
          // by default DataOutputStream write BigEndian (network order)
          outMessageStream.writeInt(keyBlob.size) // length
          outMessageStream.write(keyBlob) // blob, actual key
          outMessageStream.writeInt(keyComment.size) // length of the message
          outMessageStream.write(keyComment) // message
        }
      }
      SSH_AGENT_COMMAND.SSH_AGENTC_SIGN_REQUEST.value -> {
        logger.trace {
          decryptString(1012908960 + 27598, -1012908960 - 47208, stringKey)
        }
        // Request body: length-prefixed key blob, length-prefixed data, then a 32-bit flags word.
        val keyLen = incomingMessageStream.readInt()
        val keyBlob = incomingMessageStream.readNBytes(keyLen)
        val dataLen = incomingMessageStream.readInt()
        val data = incomingMessageStream.readNBytes(dataLen)
        val flags = incomingMessageStream.readInt()
        // flags goes as unsigned, so 0x80000000 stays 2147483648; a throwing sign call is not
        // caught here and ends this client in processAcceptedIPC.
        val signRequestResult =
          sshRemoteAgentProxy.sign(SignRequestArg(keyBlob, data, flags.toUInt(), agentIpc.requesterProcessInfo, null))

        logger.trace {
          decryptString(1012908960 + 27597, -1012908960 - 45758, stringKey)
        }
        when (signRequestResult) {
          is SuccessSignRequestResult -> {
            logger.trace {
              decryptString(1012908960 + 27596, 1012908960 + 35067, stringKey)
            }
            // Success is the response byte plus a length-prefixed signature; failure is the single
            // failure byte.
            outMessageStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_SIGN_RESPONSE.value.toInt())
            outMessageStream.writeInt(signRequestResult.signature.size)
            outMessageStream.write(signRequestResult.signature)
          }
          is FailureSignRequestResult -> {
            logger.trace {
              decryptString(1012908960 + 27595, -1012908960 - 24850, stringKey)
            }
            outMessageStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_FAILURE.value.toInt())
          }
        }
      }
      SSH_AGENT_COMMAND.SSH_AGENTC_EXTENSION.value -> {
        logger.trace {
          decryptString(1012908960 + 27587, -1012908960 - 20687, stringKey)
        }
        val name = incomingMessageStream.readUTF()
        logger.trace {
          decryptString(1012908960 + 27586, 1012908960 + 22537, stringKey) + name
        }
        // Every extension request is refused with the failure byte, whatever its name.
        outMessageStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_FAILURE.value.toInt())
      }
      else -> {
        // Unknown types write nothing, so the client gets a frame of length 0 with no type byte.
        logger.trace {
          decryptString(1012908960 + 27594, 1012908960 + 36649, stringKey) + messageType
        }
      }
    }

    // A failure reply thus goes out as 00 00 00 01 followed by its one byte.
    val serializedOut = outByteStream.toByteArray()
    // keys and response from ssh agent must be BigEndian (network order)
    // by default DataOutputStream write BigEndian (network order)
    dataOutputStream.writeInt(serializedOut.size) // length
    dataOutputStream.write(serializedOut)
  }

  suspend fun start() {
    val stringKey = 104688713772025L.toInt()
    // Stops a second call while the thread still runs; a call after the thread has ended fails in
    // Thread.start, since a thread starts only once.
    require(!forwardingThread.isAlive) { decryptString(-1114095000 + 44381, 1114095000 - 41433, stringKey) }
    forwardingThread.start()
    // Suspends until the endpoint is open; an open failure is rethrown here.
    agentStarted.await()
  }

  fun waitFor(timeoutMs: Long) {
    // Waits up to timeoutMs; per Thread.join, 0 waits with no limit.
    forwardingThread.join(timeoutMs)
  }

  val isAlive: Boolean
    get() {
      // False before start() and after the forwarding loop and its cleanup have finished.
      return forwardingThread.isAlive
    }

  @Throws(IOException::class)
  fun close() {
    // The loop also checks agentIpc.isOpen and stops on ClosedChannelException from accept; close
    // and cleanup in startForwarding run on the forwarding thread.
    agentIpc.close()
  }

  /**
   * Holds the string table, the logger and the IPC factory, shared by every instance.
   */
  companion object {
    // XOR masks applied while unpacking the packed string table
    private val SEGMENT_MASK = intArrayOf(30, 56, 8, 51, 30, 11, 92)

    // key offsets selected by the first character of an encrypted string
    private val KEY_SHIFTS = intArrayOf(
      137, 165, 200, 70, 75, 130, 132, 102, 149, 239,
      73, 117, 35, 53, 111, 49, 147, 20, 157, 28,
      113, 66, 18, 233, 136, 79, 5, 237, 60, 252,
      2, 22, 203, 54, 99, 228, 219, 168, 43, 119,
      161, 62, 120, 90, 103, 96, 17, 153, 217, 181,
      4, 45, 235, 89, 6, 108, 16, 162, 216, 195,
      86, 178, 172, 84, 127, 248, 52, 125, 24, 207,
      208, 167, 11, 193, 131, 56, 81, 175, 209, 25,
      48, 44, 201, 139, 241, 85, 97, 159, 114, 215,
      91, 123, 12, 32, 51, 9, 29, 94, 224, 55,
      41, 169, 109, 177, 14, 38, 154, 188, 247, 221,
      116, 110, 65, 171, 250, 50, 126, 198, 122, 129,
      242, 95, 199, 30, 170, 105, 19, 232, 206, 249,
      101, 57, 31, 67, 251, 1, 80, 134, 64, 150,
      180, 87, 222, 98, 13, 230, 33, 93, 0, 164,
      34, 254, 146, 37, 21, 234, 63, 186, 225, 176,
      59, 40, 115, 231, 227, 77, 173, 118, 36, 212,
      202, 42, 243, 8, 229, 15, 226, 213, 179, 197,
      184, 196, 133, 88, 143, 121, 26, 236, 47, 158,
      71, 141, 160, 142, 244, 69, 174, 220, 104, 78,
      82, 163, 68, 238, 182, 155, 7, 194, 83, 218,
      185, 214, 253, 223, 166, 61, 246, 152, 74, 3,
      112, 10, 39, 76, 156, 190, 106, 191, 145, 240,
      205, 92, 46, 27, 23, 255, 100, 204, 138, 245,
      148, 58, 124, 135, 210, 151, 128, 72, 183, 107,
      189, 144, 211, 140, 192, 187,
    )

    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      // the table is packed as length-prefixed segments in two parts with different masks
      val strings = arrayOfNulls<String>(34)
      // Each segment's chars are XORed with mask XOR SEGMENT_MASK[j % 7]; the char after a segment
      // gives the next segment's length, and the second part starts with length 16 and mask 3.
      var count = 0
      var packed = ""
      var packedLength = packed.length
      var segmentLength = 8
      var position = -1
      var mask = 50
      var inSecondPart = false
      while (true) {
        position++
        val chars = packed.substring(position, position + segmentLength).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (mask xor SEGMENT_MASK[j % 7])).toChar()
        }
        strings[count++] = String(chars).intern()
        position += segmentLength
        if (position < packedLength) {
          segmentLength = packed[position].code
          continue
        }
        if (inSecondPart) {
          break
        }
        packed = ""
        packedLength = packed.length
        segmentLength = 16
        position = -1
        mask = 3
        inSecondPart = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(34)
    }

    private val logger = logger<SshAgentForwarder>()

    /**
     * Chosen once per JVM: Unix domain sockets on Unix-like systems and named pipes on Windows,
     * while any other system fails class initialization.
     */
    val ipcFactory: SshAgentIpcFactory = when {
      SystemInfoRt.isUnix -> UnixDomainSocketAgentIpcFactory()
      SystemInfoRt.isWindows -> WindowsNamedPipeSshAgentIpcFactory()
      else -> error(decryptString(-508944810 - 59505, -509075880 + 64088, 82548762440166L.toInt()))
    }

    // decrypts an entry of the string table once and caches the result
    private fun decryptString(id: Int, seed: Int, methodKey: Int): String {
      // Only the low 16 bits pick the slot; if id XOR methodKey were 0x4423, the index would be 1.
      val index = (id xor methodKey xor 0x4422) and 0xffff
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      // The first char picks a shift; the low byte and the next byte of seed XOR methodKey, each
      // minus that shift and wrapped into 0..255, start the keys for even and odd positions.
      val shift = KEY_SHIFTS[chars[0].code and 0xff]
      val mixed = seed xor methodKey
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        // For example, a byte of 10 with shift 20 gives -10, which wraps to 246.
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Each key is rotated right by 3 within 8 bits and mixed with the char just produced, so
          // every output char depends on all earlier chars at the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      // The cache has no locking; two threads may compute the same slot, and both write equal
      // strings.
      decryptedStrings[index] = result
      return result
    }
  }
}
