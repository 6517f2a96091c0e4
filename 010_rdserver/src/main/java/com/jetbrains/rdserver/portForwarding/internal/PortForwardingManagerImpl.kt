/*
 * Keeps the list of forwarded ports on the backend, adds ports to it and removes them, and answers
 * queries over it. A direct port is checked and added at once. A reverse port is checked, then the
 * connected controller session is asked to confirm, and the port is added only on a yes. Both
 * create paths require the thread assertion to pass and forwarding to be enabled first, and both
 * return a PortForwardingResult rather than throwing on validation errors. Log and error messages
 * come from a companion string table that is unpacked at class load and decoded on demand into a
 * cache.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.util.application
import com.intellij.util.concurrency.ThreadingAssertions
import com.intellij.util.concurrency.annotations.RequiresEdt
import com.jetbrains.codeWithMe.model.portForwardingModel
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortAlreadyForwardedException
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.reactive.IViewableList
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpForwardingConfigurationImpl
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpReversedForwardingConfigurationImpl
import com.jetbrains.rdserver.unattendedHost.getControllerSessionOrNull

/**
 * Abstract base that holds the shared port list. Subclasses reach the create paths through the
 * protected createPort, createDirectPort and createReversePort.
 */
abstract class PortForwardingManagerImpl :
  LifetimedService(),
  PortForwardingManager {

  /**
   * Starts false, so every create call fails in assertPortForwardingEnabled until something sets
   * this property to true.
   */
  val portForwardingEnabled = Property(false)

  /**
   * The only list that is ever changed. Every add and remove in this class goes through it.
   */
  private val mutableForwardedPortsList = ViewableList<ForwardedPortImpl>()

  /**
   * The same list object as mutableForwardedPortsList, typed as the read-only IViewableList so
   * other internal code can read and view it without adding to it.
   */
  internal val forwardedPorts: IViewableList<ForwardedPortImpl> = mutableForwardedPortsList

  /**
   * Turns the result-based createDirectPort into the older exception style. It returns the port on
   * success and throws on every error.
   */
  @Deprecated("Please use tryCreatePort() method instead.")
  protected fun createPort(portNumber: Int, labels: Set<String>, configuration: PortConfiguration, presentation: PortPresentation): ForwardedPort {
    return when (val result = createDirectPort(portNumber, configuration, presentation, labels)) {
      is PortForwardingResult.Success -> {
        result.port
      }
      is PortForwardingResult.Error -> {
        when (result) {
          is PortForwardingResult.PortAlreadyForwarded -> {
            // Per-client reversed ports collide on the frontend side and all other ports collide
            // on the backend side, so the matching filter is chosen to find the port that caused
            // the conflict.
            val forwardedPorts = when (isPerClientReversedForwardedPort(configuration)) {
              true -> ForwardedPortsFilter.filterFrontendForwardedPorts(this.forwardedPorts, portNumber)
              false -> ForwardedPortsFilter.filterBackendForwardedPorts(this.forwardedPorts, portNumber)
            }
            // single() throws if the filter finds zero ports or more than one, instead of
            // producing PortAlreadyForwardedException.
            throw PortAlreadyForwardedException(result.message, forwardedPorts.single())
          }
          else -> {
            // Any other error result becomes an IllegalStateException that carries the result's
            // message.
            error(result.message)
          }
        }
      }
    }
  }

  /**
   * Checks are done in order: thread, enabled flag, validation. A failed validation returns its
   * error before the list changes, so a rejected port is never added.
   */
  protected fun createDirectPort(portNumber: Int,
                                 configuration: PortConfiguration,
                                 presentation: PortPresentation,
                                 labels: Set<String> = emptySet()): PortForwardingResult {
    // toInt() keeps only the low 32 bits of the literal. That per-method key is passed to every
    // decryptString call in this method.
    val stringKey = 76121811473770L.toInt()
    ThreadingAssertions.assertEventDispatchThread()
    // require() throws IllegalArgumentException, not an error result, when forwarding is disabled.
    assertPortForwardingEnabled()

    val portToForward = ForwardedPortImpl.create(portNumber, labels, configuration, presentation)

    // The validator gets a copied snapshot of the current ports. A non-null return value is an
    // error result and ends the call early.
    ForwardedPortValidator.validatePort(forwardedPorts.toList(), portToForward)?.let {
      return it
    }

    logger.info(decryptString(-2106032760 + -(-28686).toChar().code, -2106032760 + -(-16131).toChar().code, stringKey) + portNumber +
                decryptString(-2106032760 + -(-28689).toChar().code, -2106032760 + -(-5223).toChar().code, stringKey) + portToForward.configuration.javaClass.simpleName +
                decryptString(-2106032760 + -(-28688).toChar().code, -2106032760 - 32221, stringKey) + getMoniker(configuration) +
                decryptString(-2106032760 + -(-28691).toChar().code, -2106032760 + -(-13913).toChar().code, stringKey) + labels)
    // Adding to the viewable list notifies any views over forwardedPorts.
    mutableForwardedPortsList.add(portToForward)
    logger.info(decryptString(-2106032760 + -(-28690).toChar().code, 2106032760 + (-14965).toChar().code, stringKey) + portNumber)
    return PortForwardingResult.Success(portToForward)
  }

  @Deprecated("Please use getPorts() method instead or consider using methods from one of the dedicated interfaces: [GlobalPortForwardingManager] or [PerClientPortForwardingManager].")
  @RequiresEdt
  override fun getPorts(hostPortNumber: Int): List<ForwardedPort> {
    // Only ports with the DIRECT direction type whose target number matches are returned.
    return ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber(forwardedPorts, PortDirectionType.DIRECT, hostPortNumber)
  }

  /**
   * Same checks as createDirectPort, but the method suspends to wait for a confirmation before the
   * port is added.
   */
  protected suspend fun createReversePort(portNumber: Int,
                                          configuration: PortConfiguration,
                                          presentation: PortPresentation,
                                          labels: Set<String> = emptySet()): PortForwardingResult {
    val stringKey = 82774963780465L.toInt()
    ThreadingAssertions.assertEventDispatchThread()
    assertPortForwardingEnabled()

    val portToForward = ForwardedPortImpl.create(portNumber, labels, configuration, presentation)

    // Validation happens before the confirmation request, against the list as it is at that
    // moment.
    ForwardedPortValidator.validatePort(forwardedPorts.toList(), portToForward)?.let {
      return it
    }

    // Suspends until the controller answers. If there is no controller session this throws, and
    // nothing has been added.
    val isForwardingConfirmed = isForwardingConfirmed(portNumber)

    if (isForwardingConfirmed) {
      mutableForwardedPortsList.add(portToForward)
      logger.info(decryptString(1940884560 + (-18633).toChar().code, 1940884560 + 31156, stringKey) + portNumber)
      return PortForwardingResult.Success(portToForward)
    }
    else {
      // A refusal leaves the list unchanged and reports the port number back to the caller.
      return PortForwardingResult.DeclinedByUsers(portNumber)
    }
  }

  override fun isPortForwardingEnabled(): Boolean {
    return portForwardingEnabled.value
  }

  @RequiresEdt
  override fun removePort(port: ForwardedPort): Boolean {
    val stringKey = 94051579490351L.toInt()
    logger.info(decryptString(-385607940 - 20023, 385607940 + 11212, stringKey) + port.targetPortNumber)
    return if (port in mutableForwardedPortsList) {
      (port as ForwardedPortImpl).isValid = false
      mutableForwardedPortsList.remove(port)
    }
    else {
      // The lambda form of debug defers building the message string.
      logger.debug {
        decryptString(-385607940 - 20022, 385607940 + 16214, stringKey) + port.targetPortNumber +
        decryptString(-385607940 - 20021, -385607940 - 17612, stringKey)
      }
      false
    }
  }

  @RequiresEdt
  override fun getPorts(label: String): List<ForwardedPort> {
    // Returns a new filtered list of ports whose label set contains the label. An unknown label
    // gives an empty list.
    return mutableForwardedPortsList
      .filter { label in it.labels }
  }

  @RequiresEdt
  override fun getPorts(): List<ForwardedPort> {
    // Returns a copy, so later adds and removes do not show up in the returned list.
    return mutableForwardedPortsList.toList()
  }

  private fun assertPortForwardingEnabled() {
    val stringKey = 118670855960538L.toInt()
    require(isPortForwardingEnabled()) { decryptString(-909494730 + -(-6398).toChar().code, -909494730 + -(-12176).toChar().code, stringKey) }
  }

  /**
   * Produces the text that the create log line uses to describe a configuration: the exposed URL
   * for UrlExposure, or the type name for TcpForwarding. Any other configuration class throws.
   */
  private fun getMoniker(configuration: PortConfiguration): String {
    val stringKey = 17233351387453L.toInt()
    return when (configuration) {
      is PortConfiguration.UrlExposure -> configuration.exposedUrl
      is PortConfiguration.TcpForwarding -> configuration.type.toString()
      else -> error(decryptString(-1942588470 - 25082, -1942588470 - 16639, stringKey) + configuration.javaClass)
    }
  }

  /**
   * Checks a port for the global or per-client case. The first condition that matches in the when
   * block decides which assertions run.
   */
  private fun checkPort(port: ForwardedPort, isPerClient: Boolean) {
    val stringKey = 33322871235849L.toInt()
    PortForwardingConfiguration.validPortsRange.run {
      // The range check is inclusive at both ends: first..last of validPortsRange.
      check(port.targetPortNumber in first..last) {
        decryptString(1780061670 - (-2047).toChar().code, 1780061670 - (-12517).toChar().code, stringKey) + port.targetPortNumber +
        decryptString(1780061670 - (-2052).toChar().code, -1780061670 - -(-6371).toChar().code, stringKey)
      }
    }

    val portConfiguration = port.configuration

    when {
      // A global port is checked only when isPerClient is false. With isPerClient true it falls
      // through to the exposed check or to the error branch.
      isGlobalForwardedPort(portConfiguration) && !isPerClient -> {
        assertPortNotForwarded(port.targetPortNumber)
      }
      // Per-client TCP ports also need their preferred port number to be in range before the
      // duplicate check runs.
      portConfiguration is PerClientTcpForwardingConfigurationImpl && isPerClient -> {
        assertPortNumber(portConfiguration.attributes.preferredPortNumber)
        assertPortNotForwarded(port.targetPortNumber)
      }
      portConfiguration is PerClientTcpReversedForwardingConfigurationImpl && isPerClient -> {
        assertPortNumber(portConfiguration.attributes.preferredPortNumber)
        assertPortNotForwarded(port.targetPortNumber)
      }
      isExposedPort(portConfiguration) -> {
        // exposed ports need no further checks
      }
      else -> {
        error(decryptString(1780061670 - (-2053).toChar().code, -1780061670 - -(-2151).toChar().code, stringKey) + portConfiguration.javaClass.name)
      }
    }
  }

  /**
   * Throws IllegalStateException through check() when the number is outside validPortsRange. The
   * message includes only the number.
   */
  private fun assertPortNumber(portNumber: Int) {
    val stringKey = 47705012363142L.toInt()
    PortForwardingConfiguration.validPortsRange.run {
      check(portNumber in first..last) {
        decryptString(-810536880 + -(-14103).toChar().code, -810536880 + -(-1656).toChar().code, stringKey) + portNumber
      }
    }
  }

  /**
   * Runs the same inclusive range check as assertPortNumber, but its message includes the range as
   * well as the number.
   */
  private fun assertPortNumberInRange(portNumber: Int) {
    val stringKey = 40805646124312L.toInt()
    PortForwardingConfiguration.validPortsRange.run {
      check(portNumber in first..last) {
        decryptString(838192650 - 20498, -838192650 - -(-25500).toChar().code, stringKey) + PortForwardingConfiguration.validPortsRange +
        decryptString(838192650 - 20491, -838192650 - -(-31264).toChar().code, stringKey) + portNumber
      }
    }
  }

  private fun assertPortNotForwarded(portNumber: Int) {
    val stringKey = 131669988820449L.toInt()
    // Only backend-side ports are compared here, whatever the port's direction.
    val filteredForwardedPorts = ForwardedPortsFilter.filterBackendForwardedPorts(forwardedPorts, portNumber)
    if (filteredForwardedPorts.isNotEmpty()) {
      // When several ports match, the first one in list order is attached to the exception.
      throw PortAlreadyForwardedException(
        decryptString(823643880 - (-11807).toChar().code, 823512810 + (-19259).toChar().code, stringKey) + portNumber +
        decryptString(823643880 - (-11804).toChar().code, -823643880 - -(-2258).toChar().code, stringKey),
        filteredForwardedPorts.first())
    }
  }

  private suspend fun isForwardingConfirmed(targetPortNumber: Int): Boolean {
    val stringKey = 19849302019852L.toInt()
    // Without a controller session, its protocol or the port forwarding model, this throws
    // IllegalStateException instead of returning false.
    val portForwardingModel = getControllerSessionOrNull(application)?.protocol?.portForwardingModel ?: run {
      error(decryptString(2036827800 - 20144, -2036827800 - -21837, stringKey) + targetPortNumber)
    }
    // Sends the port number over the protocol and suspends until the answer arrives. That answer
    // is the return value.
    val isForwardingConfirmed = portForwardingModel.askReverseForwardingConfirmation.startSuspending(targetPortNumber)
    logger.info(decryptString(2036827800 - 20161, -2036827800 - -31745, stringKey) + targetPortNumber +
                decryptString(2036827800 - 20162, -2036827800 - -3765, stringKey) + isForwardingConfirmed)
    return isForwardingConfirmed
  }

  companion object {
    // Encoded string table, unpacked once when the class is loaded
    private val encodedStrings: Array<String?> = unpackStrings()
    // Strings already decoded by decryptString
    private val decodedStrings = arrayOfNulls<String>(36)

    private val logger = Logger.getInstance(PortForwardingManagerImpl::class.java)
    internal val lookupTag: Any? = null // read by ForwardedPortsFilter; no tag is set

    /**
     * Fills the 36-entry table from two packed blobs. The second blob starts writing at the count
     * the first one returns, so the entries stay contiguous.
     */
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(36)
      val count = unpackBlob("", '\u0006', 50, strings, 0)
      unpackBlob("", '/', 118, strings, count)
      return strings
    }

    // Splits a blob of length-prefixed chunks and unmasks each chunk
    private fun unpackBlob(blob: String, firstLength: Char, key: Int, into: Array<String?>, startIndex: Int): Int {
      // Returns the index after the last entry written, so the caller can continue from there.
      var count = startIndex
      var length = firstLength.code
      // Starts at -1 because every loop pass first steps one character forward. The first chunk
      // therefore begins at 0, and later chunks begin just after their length character.
      var position = -1
      while (true) {
        position++
        val chars = blob.substring(position, position + length).toCharArray()
        for (i in chars.indices) {
          // The mask repeats every 7 characters. Character i is XORed with key xor the mask for i
          // % 7, for example key xor 27 at i = 0 and again at i = 7.
          val mask = when (i % 7) {
            0 -> 27
            1 -> 12
            2 -> 107
            3 -> 31
            4 -> 100
            5 -> 102
            else -> 64
          }
          chars[i] = (chars[i].code xor (key xor mask)).toChar()
        }
        into[count++] = String(chars).intern()
        // After a chunk, position points at the next chunk's length character. With firstLength 6
        // the first chunk covers 0..5, position becomes 6, blob[6] gives the next length, and the
        // next pass reads from 7.
        position += length
        if (position >= blob.length) {
          return count
        }
        length = blob[position].code
      }
    }

    /**
     * Decodes one table entry and caches it. Later calls that map to the same index return the
     * cached string without decoding again.
     */
    private fun decryptString(selector: Int, seed: Int, methodKey: Int): String {
      // Only the low 16 bits of the mixed value form the index, so the selector and the method key
      // together choose the entry.
      val index = (selector xor methodKey xor 0xffffb8fb.toInt()) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      // The low byte of the entry's first encoded character is read before any decoding and
      // selects the starting shift.
      val shift = cipherShift(chars[0].code and 0xff)
      // The low byte of seed xor methodKey seeds the even-position key and the next byte seeds the
      // odd-position key, each reduced by the shift.
      val mixed = seed xor methodKey
      var evenKey = (mixed and 0xff) - shift
      // Wraps a negative key back into 0..255. For example 10 - 30 = -20 becomes 236.
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use two separate keys. After each character, its key is rotated
      // right by 3 bits within a byte and XORed with the decoded character, so every output
      // depends on the characters decoded before it.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // For a key of 1, ushr 3 gives 0 and shl 5 gives 32, so the rotated key is 32 before the
          // XOR.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Interned and stored, so repeated calls for the same index return the same String instance.
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }

    /**
     * Fixed byte-to-shift lookup. Codes 0..254 are listed one by one, and the else branch, which
     * after the 0xff mask in decryptString can only be reached by 255, gives 200.
     */
    private fun cipherShift(code: Int): Int = when (code) {
      0 -> 242; 1 -> 29; 2 -> 194; 3 -> 35; 4 -> 107; 5 -> 0; 6 -> 157; 7 -> 57
      8 -> 189; 9 -> 232; 10 -> 201; 11 -> 210; 12 -> 140; 13 -> 89; 14 -> 105; 15 -> 26
      16 -> 38; 17 -> 116; 18 -> 91; 19 -> 78; 20 -> 25; 21 -> 111; 22 -> 100; 23 -> 34
      24 -> 164; 25 -> 248; 26 -> 153; 27 -> 141; 28 -> 223; 29 -> 198; 30 -> 31; 31 -> 126
      32 -> 172; 33 -> 197; 34 -> 8; 35 -> 115; 36 -> 180; 37 -> 154; 38 -> 216; 39 -> 7
      40 -> 55; 41 -> 98; 42 -> 196; 43 -> 96; 44 -> 207; 45 -> 17; 46 -> 240; 47 -> 161
      48 -> 149; 49 -> 220; 50 -> 143; 51 -> 175; 52 -> 76; 53 -> 156; 54 -> 21; 55 -> 33
      56 -> 228; 57 -> 188; 58 -> 109; 59 -> 227; 60 -> 128; 61 -> 23; 62 -> 168; 63 -> 10
      64 -> 40; 65 -> 94; 66 -> 251; 67 -> 61; 68 -> 1; 69 -> 146; 70 -> 182; 71 -> 103
      72 -> 112; 73 -> 114; 74 -> 127; 75 -> 243; 76 -> 167; 77 -> 52; 78 -> 86; 79 -> 68
      80 -> 64; 81 -> 187; 82 -> 85; 83 -> 104; 84 -> 118; 85 -> 37; 86 -> 93; 87 -> 170
      88 -> 151; 89 -> 58; 90 -> 106; 91 -> 254; 92 -> 181; 93 -> 238; 94 -> 11; 95 -> 73
      96 -> 117; 97 -> 39; 98 -> 202; 99 -> 134; 100 -> 193; 101 -> 97; 102 -> 110; 103 -> 74
      104 -> 125; 105 -> 185; 106 -> 135; 107 -> 133; 108 -> 82; 109 -> 184; 110 -> 237; 111 -> 173
      112 -> 60; 113 -> 155; 114 -> 49; 115 -> 121; 116 -> 163; 117 -> 208; 118 -> 124; 119 -> 171
      120 -> 95; 121 -> 92; 122 -> 47; 123 -> 147; 124 -> 59; 125 -> 178; 126 -> 2; 127 -> 218
      128 -> 88; 129 -> 71; 130 -> 245; 131 -> 119; 132 -> 4; 133 -> 212; 134 -> 15; 135 -> 44
      136 -> 101; 137 -> 221; 138 -> 77; 139 -> 244; 140 -> 214; 141 -> 32; 142 -> 226; 143 -> 9
      144 -> 215; 145 -> 24; 146 -> 51; 147 -> 14; 148 -> 229; 149 -> 87; 150 -> 70; 151 -> 20
      152 -> 186; 153 -> 122; 154 -> 28; 155 -> 99; 156 -> 246; 157 -> 48; 158 -> 84; 159 -> 136
      160 -> 65; 161 -> 162; 162 -> 45; 163 -> 183; 164 -> 138; 165 -> 56; 166 -> 177; 167 -> 46
      168 -> 123; 169 -> 192; 170 -> 5; 171 -> 145; 172 -> 43; 173 -> 204; 174 -> 16; 175 -> 158
      176 -> 30; 177 -> 222; 178 -> 18; 179 -> 255; 180 -> 3; 181 -> 83; 182 -> 6; 183 -> 230
      184 -> 142; 185 -> 236; 186 -> 130; 187 -> 249; 188 -> 179; 189 -> 209; 190 -> 129; 191 -> 19
      192 -> 150; 193 -> 81; 194 -> 199; 195 -> 113; 196 -> 54; 197 -> 132; 198 -> 53; 199 -> 69
      200 -> 22; 201 -> 42; 202 -> 90; 203 -> 239; 204 -> 120; 205 -> 41; 206 -> 139; 207 -> 75
      208 -> 252; 209 -> 176; 210 -> 67; 211 -> 225; 212 -> 217; 213 -> 79; 214 -> 36; 215 -> 213
      216 -> 160; 217 -> 203; 218 -> 72; 219 -> 166; 220 -> 190; 221 -> 211; 222 -> 224; 223 -> 231
      224 -> 191; 225 -> 66; 226 -> 241; 227 -> 50; 228 -> 206; 229 -> 174; 230 -> 235; 231 -> 108
      232 -> 253; 233 -> 148; 234 -> 12; 235 -> 159; 236 -> 233; 237 -> 62; 238 -> 152; 239 -> 27
      240 -> 247; 241 -> 80; 242 -> 219; 243 -> 63; 244 -> 250; 245 -> 205; 246 -> 102; 247 -> 137
      248 -> 131; 249 -> 169; 250 -> 13; 251 -> 144; 252 -> 234; 253 -> 195; 254 -> 165
      else -> 200
    }
  }
}
