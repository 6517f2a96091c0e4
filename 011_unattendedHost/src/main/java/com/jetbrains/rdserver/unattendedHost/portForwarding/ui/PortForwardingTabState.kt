/*
 * Holds the reactive state of a port-forwarding tab: flags for saving, remote mode, unsaved
 * changes and input errors, the selected port, and three lists split by port type. Ports are put
 * in a list according to their runtime type. Every change to one of the three lists rebuilds the
 * combined list in a fixed order: reverse, then direct, then exposed. Index-based removal relies
 * on that same order. A companion object decodes the constant text used in the error for an
 * unsupported port type, and caches the result.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedDirectPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedExposedPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedReversePortUiData

/**
 * Only the constructor properties take part in equals, hashCode and copy, and a copy shares the
 * same Property and list objects as the original.
 */
data class PortForwardingTabState(
  var isSaving: Boolean = false,
  val hasPorts: Property<Boolean> = Property(false),
  val selectedPort: Property<ForwardedPortUiData?> = Property(null),
  val reverseForwardPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
  val directForwardPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
  val exposedPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
  val allForwardedPorts: ViewableList<ForwardedPortUiData> = ViewableList(), // a union of the three lists above
  val isRemote: Property<Boolean> = Property(false),
  val hasUnsavedChanges: OptProperty<Boolean> = OptProperty(false),
  var hasNoInputErrors: Property<Boolean> = Property(true)
) {
  /**
   * The order of this list sets the order of the combined list and the meaning of the index in
   * removeForwardedPortAt.
   */
  val allListsForForwardedPorts =
    listOf(reverseForwardPorts, directForwardPorts, exposedPorts)

    init {
        allListsForForwardedPorts.forEach {
            // The subscription uses Lifetime.eternal, so it is never removed, and each change
            // event on any of the three lists triggers a full rebuild.
            it.advise(Lifetime.eternal) {
                updateAllForwardedPortsList()
            }
        }
    }

  /**
   * Treats the lists as one run of indexes. For example, with sizes 2, 3 and 1, index 4 skips the
   * two reverse entries, leaving 2, and removes the direct port at index 2. Index 6 passes every
   * list and returns null. A negative index is passed to removeAt on the first list unchanged.
   */
  fun removeForwardedPortAt(index: Int): ForwardedPortUiData? {
    var remaining = index
    for (list in allListsForForwardedPorts) {
      if (remaining < list.size) {
        return list.removeAt(remaining)
      } else {
        remaining -= list.size
      }
    }
    return null
  }

  /**
   * The add fires the list's change event, so the combined list is rebuilt once for each added
   * port.
   */
  fun addForwardedPort(portData: ForwardedPortUiData) {
    findTargetForwardedPortsList(portData).add(portData)
  }

  fun addForwardedPorts(portsData: List<ForwardedPortUiData>) {
    portsData.forEach { addForwardedPort(it) }
  }

  /**
   * Removes only the first equal element from the list for the port's type. If no element matches,
   * nothing changes and no rebuild happens.
   */
  fun removeForwardedPort(portData: ForwardedPortUiData) {
    findTargetForwardedPortsList(portData).remove(portData)
  }

  private fun findTargetForwardedPortsList(portUiData: ForwardedPortUiData): ViewableList<ForwardedPortUiData> {
    // A port of any other type throws IllegalStateException, with the class's simple name added to
    // the decoded text.
    return when (portUiData) {
      is ForwardedReversePortUiData -> reverseForwardPorts
      is ForwardedExposedPortUiData -> exposedPorts
      is ForwardedDirectPortUiData -> directForwardPorts
      else -> throw IllegalStateException(
        decryptString(-1652006280 - 9895, -1652006280 - 541, 96054300631513L.toInt()) + portUiData::class.java.simpleName
      )
    }
  }

  private fun updateAllForwardedPortsList() {
     // Clearing and re-adding makes the combined list emit remove events for every old entry, then
     // add events for every current one.
     allForwardedPorts.clear()
     allForwardedPorts.addAll(reverseForwardPorts)
     allForwardedPorts.addAll(directForwardPorts)
     allForwardedPorts.addAll(exposedPorts)
  }

  private companion object {
    private val CHUNK_KEYS = intArrayOf(14, 107, 39, 86, 124, 49, 59)

    private val SUBSTITUTION = intArrayOf(
      24, 22, 58, 4, 33, 239, 84, 186, 133, 178, 235, 222, 155, 153, 92, 114,
      45, 180, 236, 0, 241, 67, 158, 19, 227, 108, 77, 253, 147, 211, 62, 184,
      14, 124, 131, 202, 198, 2, 145, 57, 80, 195, 123, 47, 167, 37, 137, 70,
      59, 160, 63, 48, 144, 79, 190, 187, 154, 27, 38, 193, 6, 157, 39, 34,
      60, 111, 121, 17, 128, 41, 5, 138, 23, 3, 26, 89, 182, 228, 130, 109,
      69, 175, 117, 49, 254, 213, 42, 21, 223, 66, 8, 118, 171, 174, 252, 237,
      50, 132, 98, 188, 12, 103, 125, 101, 244, 78, 76, 18, 221, 87, 232, 148,
      68, 248, 88, 216, 209, 11, 126, 7, 255, 83, 247, 185, 110, 142, 71, 46,
      245, 44, 210, 55, 212, 146, 141, 139, 31, 166, 191, 99, 104, 201, 95, 56,
      250, 105, 170, 64, 82, 15, 65, 214, 127, 219, 74, 25, 93, 181, 218, 90,
      85, 53, 113, 122, 240, 207, 165, 96, 91, 135, 35, 234, 189, 243, 140, 100,
      205, 220, 156, 225, 177, 73, 229, 151, 149, 192, 116, 16, 204, 161, 136, 94,
      196, 28, 246, 20, 102, 251, 179, 183, 173, 29, 107, 242, 162, 143, 199, 129,
      226, 112, 208, 159, 115, 106, 1, 150, 217, 238, 9, 54, 215, 72, 86, 194,
      75, 163, 52, 197, 230, 176, 200, 249, 224, 119, 51, 10, 172, 97, 30, 43,
      233, 203, 32, 40, 134, 13, 152, 169, 168, 36, 81, 164, 206, 120, 61, 231
    )

    private val encryptedStrings: Array<String?> = arrayOfNulls(34)
    private val decryptedStrings: Array<String?> = arrayOfNulls(34)

    init {
      val count = unpackStrings("", 8, 39, 0)
      unpackStrings("", 19, 127, count)
    }

    // Splits a packed blob into length-prefixed chunks and stores each one after the first-stage XOR.
    private fun unpackStrings(blob: String, firstLength: Int, key: Int, start: Int): Int {
      var index = start
      var pos = -1
      var chunkLength = firstLength
      while (true) {
        pos++
        val chars = blob.substring(pos, pos + chunkLength).toCharArray()
        for (j in chars.indices) {
          // Each character is XORed with the given key combined with one of seven chunk keys,
          // chosen by position modulo 7.
          chars[j] = (chars[j].code xor (key xor CHUNK_KEYS[j % 7])).toChar()
        }
        encryptedStrings[index++] = String(chars).intern()
        pos += chunkLength
        if (pos >= blob.length) {
          break
        }
        // After the first chunk, the character at pos gives the next chunk's length, and the pos++
        // at the top of the loop skips past it.
        chunkLength = blob[pos].code
      }
      return index
    }

    // Decodes one of the class's encoded string constants and caches the result.
    private fun decryptString(id: Int, seed: Int, salt: Int): String {
      // Only the low 16 bits choose the slot, and the same slot serves both the encoded and the
      // decoded arrays.
      val slot = (id xor salt xor 0xffffda05.toInt()) and 0xffff
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      val shift = SUBSTITUTION[chars[0].code and 0xff]
      val mixed = seed xor salt
      // Subtracting the shift can go below zero, and adding 256 brings the key back into 0..255.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // Rotates the 8-bit key right by 3 and XORs in the decoded character. For example, key
          // 0x10 becomes 0x02 before the XOR. Even and odd positions each carry their own key.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        } else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // Interning and caching mean repeated calls for a slot return the same instance without
      // decoding again.
      val result = String(chars).intern()
      decryptedStrings[slot] = result
      return result
    }
  }
}
