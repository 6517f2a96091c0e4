/*
 * Starts and keeps alive a thin-client connection for one URI and user name, retrying until it is
 * aborted or cancelled. connect reports the start to ConnectionManager and launches
 * startConnection in the manager's connection scope. startConnection stores the user name and runs
 * the attempt loop in startConnectionInt. Each attempt is wrapped in telemetry spans and runs
 * connectOnEdt, which writes a session fingerprint and then follows the connection info flow. Log
 * messages, span names, the connection id and a fallback hostname come from a packed string table
 * in the companion, which is unpacked at class load and decoded per entry on first use.
 */
package com.jetbrains.thinclient.session

import com.intellij.openapi.application.EDT
import com.intellij.openapi.diagnostic.logger
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.split.connection.core.errors.ConnectionAbortedException
import com.intellij.platform.split.connection.core.errors.ConnectionRetryException
import com.intellij.platform.split.connection.core.manager.ConnectionManager
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.remoteDev.util.LocalUserSettings
import com.jetbrains.rd.platform.codeWithMe.fingerprint.ClientFingerprint
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.thinclient.connection.HostnameProvider
import com.jetbrains.thinclient.connection.LinkUrl
import io.opentelemetry.api.trace.StatusCode
import java.net.URI
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as a ConnectionResult whose connect returns right after launching work; name becomes the
 * local user name, and uri is both reported to ConnectionManager and put into the fingerprint.
 */
class ThinClientConnector(
    private val name: String,
    private val uri: URI
  ) : ConnectionResult {

  companion object {
    /**
     * Declared before decodedStrings, so the packed table is filled first when the companion
     * initializes; it and the cache both have 17 slots.
     */
    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * Cache of decoded entries indexed by slot; a null slot has not been decoded yet.
     */
    private val decodedStrings = arrayOfNulls<String>(17)
    private val LOG = logger<Companion>()

    // Splits the length-prefixed packed blobs into the string table.
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(17)
      // The first call returns the next free index, so the second blob's entries follow the
      // first's in the same array.
      val count = unpackChunks("", 8, 7, strings, 0)
      unpackChunks("", 9, 125, strings, count)
      return strings
    }

    /**
     * The first chunk's length is passed in, and each later chunk is preceded by one char holding
     * its length. Returns the index after the last stored entry; more than 17 entries in total
     * would overflow target.
     */
    private fun unpackChunks(blob: String, firstLength: Int, blobKey: Int, target: Array<String?>, start: Int): Int {
      var index = start
      var offset = 0
      var length = firstLength
      while (true) {
        val chars = blob.substring(offset, offset + length).toCharArray()
        for (position in chars.indices) {
          // The mask depends on the position within the chunk, which restarts at zero for every
          // chunk, combined with the blob's own key.
          chars[position] = (chars[position].code xor (blobKey xor chunkMask(position))).toChar()
        }
        target[index++] = String(chars).intern()
        offset += length
        if (offset >= blob.length) {
          return index
        }
        length = blob[offset].code
        offset++
      }
    }

    /**
     * Cycles through seven masks, so positions 0 and 7 of a chunk use the same mask.
     */
    private fun chunkMask(position: Int): Int = when (position % 7) {
      0 -> 65
      1 -> 119
      2 -> 121
      3 -> 123
      4 -> 111
      5 -> 109
      else -> 58
    }

    // Decodes an entry of the packed string table, caching the result.
    private fun decodeString(selector: Int, keyBits: Int, seed: Int): String {
      // Only the low 16 bits count, and the slot must fall in 0..16 or the array access throws.
      // The cache is keyed by slot alone, so the keys passed on the first call for a slot fix what
      // later calls for that slot return.
      val slot = (selector xor seed xor 0x353f) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The low byte of the first stored char picks a shift, which is subtracted from both keys.
        val shift = leadShift(chars[0].code and 0xff)
        val mixed = keyBits xor seed
        // Even and odd positions use separate keys, taken from the low and second bytes of mixed.
        // A negative difference wraps: a low byte of 10 minus a shift of 30 gives -20, stored as
        // 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            // After each char, the key is rotated right by three bits within a byte and mixed with
            // the decoded char, so each output depends on the earlier ones of the same parity. For
            // example, a key of 9 rotates to 33 before the xor.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }

    /**
     * Values 0..254 are listed explicitly and 255 falls to else, so every lead byte yields a shift
     * in 0..255.
     */
    private fun leadShift(lead: Int): Int = when (lead) {
      0 -> 120; 1 -> 82; 2 -> 196; 3 -> 206; 4 -> 29; 5 -> 200; 6 -> 48; 7 -> 248
      8 -> 138; 9 -> 227; 10 -> 108; 11 -> 236; 12 -> 130; 13 -> 167; 14 -> 61; 15 -> 53
      16 -> 90; 17 -> 198; 18 -> 12; 19 -> 7; 20 -> 199; 21 -> 140; 22 -> 107; 23 -> 213
      24 -> 133; 25 -> 76; 26 -> 142; 27 -> 119; 28 -> 175; 29 -> 190; 30 -> 63; 31 -> 195
      32 -> 32; 33 -> 14; 34 -> 223; 35 -> 118; 36 -> 209; 37 -> 215; 38 -> 153; 39 -> 49
      40 -> 45; 41 -> 79; 42 -> 2; 43 -> 47; 44 -> 18; 45 -> 74; 46 -> 126; 47 -> 22
      48 -> 239; 49 -> 174; 50 -> 178; 51 -> 113; 52 -> 231; 53 -> 135; 54 -> 101; 55 -> 50
      56 -> 156; 57 -> 11; 58 -> 155; 59 -> 28; 60 -> 139; 61 -> 229; 62 -> 217; 63 -> 84
      64 -> 100; 65 -> 57; 66 -> 177; 67 -> 37; 68 -> 8; 69 -> 171; 70 -> 234; 71 -> 212
      72 -> 237; 73 -> 235; 74 -> 0; 75 -> 183; 76 -> 21; 77 -> 62; 78 -> 13; 79 -> 161
      80 -> 145; 81 -> 73; 82 -> 197; 83 -> 132; 84 -> 207; 85 -> 179; 86 -> 104; 87 -> 83
      88 -> 41; 89 -> 39; 90 -> 182; 91 -> 3; 92 -> 203; 93 -> 186; 94 -> 87; 95 -> 109
      96 -> 80; 97 -> 69; 98 -> 188; 99 -> 77; 100 -> 151; 101 -> 17; 102 -> 159; 103 -> 64
      104 -> 253; 105 -> 180; 106 -> 52; 107 -> 27; 108 -> 146; 109 -> 241; 110 -> 147; 111 -> 128
      112 -> 172; 113 -> 157; 114 -> 51; 115 -> 238; 116 -> 232; 117 -> 86; 118 -> 91; 119 -> 4
      120 -> 103; 121 -> 81; 122 -> 75; 123 -> 162; 124 -> 99; 125 -> 36; 126 -> 6; 127 -> 23
      128 -> 191; 129 -> 112; 130 -> 233; 131 -> 26; 132 -> 220; 133 -> 15; 134 -> 43; 135 -> 85
      136 -> 164; 137 -> 42; 138 -> 254; 139 -> 60; 140 -> 152; 141 -> 96; 142 -> 244; 143 -> 163
      144 -> 252; 145 -> 181; 146 -> 249; 147 -> 5; 148 -> 192; 149 -> 170; 150 -> 95; 151 -> 160
      152 -> 70; 153 -> 10; 154 -> 168; 155 -> 78; 156 -> 210; 157 -> 44; 158 -> 88; 159 -> 221
      160 -> 114; 161 -> 68; 162 -> 246; 163 -> 105; 164 -> 31; 165 -> 129; 166 -> 137; 167 -> 225
      168 -> 245; 169 -> 136; 170 -> 35; 171 -> 185; 172 -> 202; 173 -> 240; 174 -> 158; 175 -> 72
      176 -> 98; 177 -> 66; 178 -> 33; 179 -> 224; 180 -> 154; 181 -> 93; 182 -> 251; 183 -> 204
      184 -> 67; 185 -> 150; 186 -> 148; 187 -> 34; 188 -> 205; 189 -> 189; 190 -> 230; 191 -> 122
      192 -> 121; 193 -> 94; 194 -> 216; 195 -> 111; 196 -> 131; 197 -> 123; 198 -> 115; 199 -> 1
      200 -> 211; 201 -> 24; 202 -> 89; 203 -> 222; 204 -> 97; 205 -> 65; 206 -> 176; 207 -> 116
      208 -> 143; 209 -> 226; 210 -> 16; 211 -> 25; 212 -> 134; 213 -> 55; 214 -> 166; 215 -> 124
      216 -> 184; 217 -> 214; 218 -> 243; 219 -> 71; 220 -> 110; 221 -> 92; 222 -> 19; 223 -> 117
      224 -> 46; 225 -> 20; 226 -> 255; 227 -> 242; 228 -> 125; 229 -> 9; 230 -> 127; 231 -> 194
      232 -> 201; 233 -> 141; 234 -> 30; 235 -> 58; 236 -> 219; 237 -> 106; 238 -> 40; 239 -> 59
      240 -> 165; 241 -> 149; 242 -> 173; 243 -> 250; 244 -> 54; 245 -> 208; 246 -> 102; 247 -> 169
      248 -> 228; 249 -> 56; 250 -> 247; 251 -> 144; 252 -> 187; 253 -> 193; 254 -> 218
      else -> 38
    }
  }

  /**
   * Computed once per instance, from the string table, when the connector is constructed.
   */
  override val connectionId: String =
    decodeString(-1453566300 - -812, -1453566300 - 8698, 134821864828141L.toInt())

  /**
   * Returns as soon as the loop is launched; the loop then runs in the manager's connectionScope
   * rather than in the caller's coroutine.
   */
  override suspend fun connect() {
    ConnectionManager.getInstance().onConnectionStarted(uri)
    ConnectionManager.getInstance().connectionScope.launch {
      startConnection(ConnectionManager.getInstance().connectionInfoFlow, name)
    }
  }

  /**
   * Sets the global local user name before connecting. coroutineScope gives the loop its own child
   * scope, and the function can end only by throwing.
   */
  suspend fun startConnection(connectionInfoFlow: StateFlow<LinkUrl>, userName: String): Nothing {
    LocalUserSettings.userName = userName
    coroutineScope { startConnectionInt(connectionInfoFlow) }
  }

  private suspend fun startConnectionInt(connectionInfoFlow: StateFlow<LinkUrl>): Nothing {
    val seed = 6946359688161L.toInt()
    // Marked in progress once, before the first attempt; nothing here clears the flag.
    ConnectionManager.getInstance().setConnectionInProgress(true)
    // Retries the connection until it is aborted or cancelled.
    while (true) {
      // Checks for cancellation before each attempt, so a cancelled scope stops the loop even
      // after a caught failure.
      coroutineContext.ensureActive()
      try {
        val rdctTracer = TelemetryManager.getTracer(RDCT)
        val spanName = decodeString(1397599410 - (-25128).toChar().code, -1397599410 - -15167, seed)

        // Emits a span that ends at once, named as the attempt span plus a suffix, to mark the
        // start of an attempt before the real span opens.
        rdctTracer.spanBuilder(spanName + decodeString(1397599410 - (-25129).toChar().code, -1397599410 - -21345, seed)).startSpan().end()

        val startedSpan = rdctTracer.spanBuilder(spanName).startSpan()
        try {
          startedSpan.makeCurrent().use {
            connectOnEdt(connectionInfoFlow)
          }
        }
        catch (throwable: CancellationException) {
          throw throwable
        }
        catch (throwable: Throwable) {
          startedSpan.setStatus(StatusCode.ERROR)
          throw throwable
        }
        finally {
          startedSpan.end()
        }
      }
      catch (throwable: ConnectionAbortedException) {
        LOG.info(decodeString(1397599410 - (-25124).toChar().code, -1397599410 - -18588, seed) + throwable.message +
                 decodeString(1397599410 - (-25125).toChar().code, 1397599410 - 23964, seed))
        throw throwable
      }
      catch (throwable: ConnectionRetryException) {
        LOG.info(decodeString(1397599410 - (-25122).toChar().code, -1397599410 - -26407, seed) + throwable.message +
                 decodeString(1397599410 - (-25123).toChar().code, 1397599410 - 19453, seed))
      }
      catch (throwable: CancellationException) {
        LOG.info(decodeString(1397599410 - (-25120).toChar().code, 1397599410 - 15660, seed))
        throw throwable
      }
      catch (throwable: Throwable) {
        // Unexpected failures are logged as errors with their stack trace, but the loop still
        // retries.
        LOG.error(decodeString(1397599410 - (-25121).toChar().code, -1397599410 - -13946, seed), throwable)
      }
    }
  }

  /**
   * Collecting a StateFlow never completes normally, so this returns only by throwing; that is why
   * it is typed Nothing. The fingerprint is written on the EDT before collection starts.
   */
  private suspend fun connectOnEdt(
    connectionInfoFlow: StateFlow<LinkUrl>,
  ): Nothing {
    withContext(Dispatchers.EDT) {
      writeFingerprint(uri)

      connectionInfoFlow.collect { }
    }
  }

  private fun writeFingerprint(uri: URI) {
    // Any Throwable from the hostname lookup is replaced by a fixed fallback entry from the string
    // table.
    val hostname = runCatching { HostnameProvider.getUrlEncodedHostname() }.getOrElse {
      decodeString(-292417170 + -(-28551).toChar().code, 292417170 + 24750, 95923507148229L.toInt())
    }
    // Combines the session URI with the hostname and writes the result through a new
    // FingerprintJsonManager on every connection attempt.
    val fp = ClientFingerprint.from(uri, hostname)
    val fpJsonManager = FingerprintJsonManager()
    fpJsonManager.writeSessionFingerprint(fp)
  }
}
