/*
 * Checks a new forwarded port against the ports already forwarded. It returns a
 * PortForwardingResult for the first problem it finds, or null when the port is acceptable.
 * validatePort picks one of three private checks by the kind of configuration. Direct and reversed
 * ports go through a range check, a duplicate check and a cycle check, in that order, while
 * exposed ports get only the range check. Text for error and debug messages sits in an encoded
 * table that the init block fills, and decryptString decodes each entry on first use and caches
 * it.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration

internal object ForwardedPortValidator {
  // Encoded message table and the cache of already decoded messages
  private val encodedStrings: Array<String?> = arrayOfNulls(8)
  private val decodedStrings: Array<String?> = arrayOfNulls(8)

  /**
   * Fills encodedStrings from two blobs in turn; the count returned by the first call is where the
   * second starts writing, so the two calls must keep this order.
   */
  init {
    var count = 0
    count = unpackStrings("", 5, 25, encodedStrings, count)
    unpackStrings("", 'C'.code, 68, encodedStrings, count)
  }

  private val logger: Logger = Logger.getInstance(ForwardedPortValidator::class.java)

  /**
   * Global and per-client direct ports share one check. A configuration of none of the four kinds
   * makes error() throw IllegalStateException instead of returning a result.
   */
  fun validatePort(ports: List<ForwardedPort>, port: ForwardedPort): PortForwardingResult? {
    val seed = 92487148637420L
    val portConfiguration = port.configuration
    val result = when {
      portConfiguration.isGlobalForwardedPort() || portConfiguration.isPerClientDirectForwardedPort() -> validateDirectPort(ports, port)
      portConfiguration.isPerClientReversedForwardedPort() -> validateReversePort(ports, port)
      portConfiguration.isExposedPort() -> validateExposedPort(port)
      else -> error(decryptString(677107620 - 17694, 677107620 + 5143, seed.toInt()) + portConfiguration::class.simpleName)
    }

    // Guarded so the decoding and string concatenation only happen when debug logging is on.
    if (logger.isDebugEnabled) {
      logger.debug(decryptString(677107620 - 17693, -677107620 - -929, seed.toInt()) + result, null)
    }
    return result
  }

  /**
   * Used by all three checks, and run first in each, so a port outside
   * PortForwardingConfiguration.validPortsRange is reported as out of range before any duplicate
   * or cycle test.
   */
  fun validatePortInRange(portNumber: Int): PortForwardingResult? =
    if (portNumber !in PortForwardingConfiguration.validPortsRange) {
      PortForwardingResult.PortOutOfValidRange(portNumber, PortForwardingConfiguration.validPortsRange)
    }
    else null

  /**
   * require throws IllegalArgumentException for any other configuration kind, so callers must
   * route by kind as validatePort does.
   */
  private fun validateDirectPort(ports: List<ForwardedPort>, forwardedPort: ForwardedPort): PortForwardingResult? {
    val seed = 8020780232345L
    require(
      forwardedPort.configuration.isGlobalForwardedPort() ||
      forwardedPort.configuration.isPerClientDirectForwardedPort()) { decryptString(-2076279870 - 19149, -2076279870 - 17660, seed.toInt()) + forwardedPort.configuration.javaClass.simpleName }

    val portNumber = forwardedPort.targetPortNumber
    validatePortInRange(portNumber)?.let { return it }

    // Any existing port that ForwardedPortsFilter returns for this number on the backend side
    // means the number is already taken.
    val similarPorts = ForwardedPortsFilter.filterBackendForwardedPorts(ports, portNumber)
    if (similarPorts.isNotEmpty()) return PortForwardingResult.PortAlreadyForwarded(portNumber)

    // Reached only after the duplicate test passes, so a port that is both a duplicate and part of
    // a cycle is reported as PortAlreadyForwarded.
    if (isBackendCyclicForwarding(ports, portNumber)) {
      return PortForwardingResult.CyclicForwardingError(portNumber)
    }
    return null
  }

  private fun validateReversePort(ports: List<ForwardedPort>, forwardedPort: ForwardedPort): PortForwardingResult? {
    val seed = 11932847656377L
    require(forwardedPort.configuration.isPerClientReversedForwardedPort()) { decryptString(-1428531930 - -32430, -1428531930 - -21333, seed.toInt()) + forwardedPort.configuration.javaClass.simpleName }

    val portNumber = forwardedPort.targetPortNumber
    validatePortInRange(portNumber)?.let { return it }

    // Mirrors the direct case but looks up ports on the frontend side.
    val similarPorts = ForwardedPortsFilter.filterFrontendForwardedPorts(ports, portNumber)

    if (similarPorts.isNotEmpty()) return PortForwardingResult.PortAlreadyForwarded(portNumber)

    if (isFrontendCyclicForwarding(ports, portNumber)) {
      return PortForwardingResult.CyclicForwardingError(portNumber)
    }
    return null
  }

  /**
   * Exposed ports are not compared with other ports, so duplicates and cycles are never reported
   * here.
   */
  private fun validateExposedPort(forwardedPort: ForwardedPort): PortForwardingResult? {
    val seed = 12707154921525L
    require(forwardedPort.configuration.isExposedPort()) { decryptString(1653316980 - 34585, 1653316980 - 23134, seed.toInt()) + forwardedPort.configuration::class.simpleName }

    return validatePortInRange(forwardedPort.targetPortNumber)
  }

  private fun isCyclicForwarding(ports: List<ForwardedPort>, portNumber: Int): Boolean =
    isBackendCyclicForwarding(ports, portNumber) || isFrontendCyclicForwarding(ports, portNumber)


  /**
   * Looks for a loop through the backend side, using direct ports picked by target number and
   * reversed ports picked by counterpart number, both for portNumber. If either list is empty, the
   * search ends early with false.
   */
  private fun isBackendCyclicForwarding(ports: List<ForwardedPort>, portNumber: Int): Boolean {
    val directPorts = ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber(ports, PortDirectionType.DIRECT, portNumber)
    if (directPorts.isEmpty()) return false

    val reversedPorts = ForwardedPortsFilter.filterForwardedPortsByCounterpartPortNumber(ports, PortDirectionType.REVERSED, portNumber)
    if (reversedPorts.isEmpty()) return false

    // Tries every pair, so the cost grows with the product of the two list sizes.
    return directPorts.any { directPort ->
      reversedPorts.any { reversedPort ->
        isPortsCauseCyclicForwarding(directPort, reversedPort)
      }
    }
  }

  /**
   * Same search with the roles of target and counterpart swapped, for a loop through the frontend
   * side.
   */
  private fun isFrontendCyclicForwarding(ports: List<ForwardedPort>, portNumber: Int): Boolean {
    val directPorts = ForwardedPortsFilter.filterForwardedPortsByCounterpartPortNumber(ports, PortDirectionType.DIRECT, portNumber)
    if (directPorts.isEmpty()) return false

    val reversedPorts = ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber(ports, PortDirectionType.REVERSED, portNumber)
    if (reversedPorts.isEmpty()) return false

    return directPorts.any { directPort ->
      reversedPorts.any { reversedPort ->
        isPortsCauseCyclicForwarding(directPort, reversedPort)
      }
    }
  }

  /**
   * A pair forms a cycle when each port's target is the other's counterpart. For example, a direct
   * port with target 8080 and counterpart 9000 and a reversed port with target 9000 and
   * counterpart 8080 match.
   */
  private fun isPortsCauseCyclicForwarding(directPort: ForwardedPort, reversePort: ForwardedPort) =
    directPort.targetPortNumber == reversePort.counterpartPortNumber && directPort.counterpartPortNumber == reversePort.targetPortNumber

  // Splits a length-prefixed encoded blob into table entries, undoing the per-character XOR mask
  private fun unpackStrings(data: String, firstLength: Int, seed: Int, target: Array<String?>, start: Int): Int {
    // Each character is XORed with seed combined with mask[j % 7], so the mask pattern repeats
    // every seven characters.
    val mask = intArrayOf(102, 117, 34, 69, 55, 55, 110)
    var index = start
    var position = 0
    var length = firstLength
    while (true) {
      val chars = data.substring(position, position + length).toCharArray()
      for (j in chars.indices) {
        chars[j] = (chars[j].code xor (seed xor mask[j % 7])).toChar()
      }
      // Entries are written one after another from start; the returned index is the next free
      // slot.
      target[index++] = String(chars).intern()
      position += length
      // Stops once position reaches the end of data, so the last entry has no length character
      // after it.
      if (position >= data.length) return index
      // After each entry, one character holds the length of the next entry, and it is skipped
      // before that entry is read.
      length = data[position].code
      position++
    }
  }

  private val stringKeyTable = intArrayOf(
    196, 178, 154, 75, 170, 88, 184, 201, 168, 45,
    249, 131, 61, 50, 152, 243, 212, 97, 67, 191,
    211, 69, 248, 229, 42, 39, 5, 100, 26, 185,
    176, 119, 158, 106, 174, 237, 53, 254, 136, 179,
    255, 31, 20, 54, 153, 44, 118, 66, 104, 195,
    71, 0, 36, 91, 70, 224, 132, 160, 79, 183,
    16, 238, 209, 83, 159, 76, 64, 111, 221, 37,
    55, 72, 3, 230, 58, 217, 202, 182, 157, 241,
    82, 124, 120, 199, 117, 147, 8, 11, 228, 57,
    62, 59, 19, 133, 193, 231, 134, 81, 222, 112,
    95, 225, 163, 56, 15, 46, 239, 242, 165, 123,
    108, 232, 162, 186, 236, 9, 140, 17, 27, 200,
    213, 80, 92, 114, 146, 245, 109, 172, 47, 28,
    150, 90, 94, 1, 216, 43, 148, 223, 219, 93,
    173, 135, 240, 23, 167, 84, 166, 235, 63, 137,
    252, 234, 107, 7, 77, 128, 18, 161, 142, 60,
    253, 21, 180, 194, 105, 52, 33, 40, 73, 48,
    145, 187, 116, 218, 198, 22, 214, 206, 25, 171,
    220, 121, 2, 208, 103, 51, 155, 149, 141, 29,
    35, 86, 197, 203, 101, 227, 250, 188, 210, 99,
    24, 204, 87, 246, 138, 247, 49, 122, 205, 34,
    244, 32, 68, 41, 125, 189, 127, 233, 89, 251,
    4, 30, 169, 98, 164, 181, 226, 175, 190, 78,
    192, 151, 65, 85, 177, 130, 207, 13, 129, 126,
    96, 144, 74, 38, 215, 14, 139, 113, 6, 156,
    110, 102, 12, 115, 10, 143
  )

  // Decodes a table entry on first use and caches the result
  private fun decryptString(id: Int, mask: Int, key: Int): String {
    // The slot is the low 16 bits of id XOR key XOR a fixed constant. The id and key pair must
    // land on a slot below eight that encodedStrings has filled.
    val index = (id xor key xor 0xffff9e68.toInt()) and 0xffff
    if (decodedStrings[index] == null) {
      val chars = encodedStrings[index]!!.toCharArray()
      // The first encoded character, cut to a byte, picks a starting offset from stringKeyTable
      // that both rolling keys subtract.
      val start = stringKeyTable[chars[0].code and 0xff]
      val mixed = mask xor key
      // The low byte of mask XOR key keys even positions and the next byte keys odd ones. A
      // negative difference wraps into 0..255; for example, 10 - 200 = -190 becomes 66.
      var evenKey = (mixed and 0xff) - start
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - start
      if (oddKey < 0) {
        oddKey += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // After each character, the key is rotated right by three bits within a byte and XORed
          // with the decoded character, so each key depends on every earlier character of its
          // parity. For example, key 8 rotates to 1 before the XOR.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // Stored interned so later calls for the same slot return the cached string without decoding
      // again.
      decodedStrings[index] = String(chars).intern()
    }
    return decodedStrings[index]!!
  }
}
