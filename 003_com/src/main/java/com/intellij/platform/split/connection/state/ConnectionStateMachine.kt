package com.intellij.platform.split.connection.state

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

abstract class ConnectionStateMachine(protected val scope: CoroutineScope) {
  private val stateFlow = MutableSharedFlow<ConnectionStateKind>(
    replay = REPLAY,
    extraBufferCapacity = BUFFER_CAPACITY
  )
  private val stateEvents = MutableSharedFlow<ConnectionStateKind>(
    replay = REPLAY,
    extraBufferCapacity = BUFFER_CAPACITY
  )

  protected val mutableState: MutableSharedFlow<ConnectionStateKind> get() = stateFlow

  abstract val name: String

  val state: SharedFlow<ConnectionStateKind> get() = stateFlow.asSharedFlow()

  init {
    stateFlow.tryEmit(initialState)
    scope.launch {
      stateEvents.collect { newState ->
        if (isTransitionAllowed(awaitState(), newState)) {
          mutableState.emit(newState)
        }
      }
    }

    scope.launch {
      state.collect { newState ->
        onState(newState)
      }
    }
  }

  abstract suspend fun onState(state: ConnectionStateKind)
  abstract suspend fun exit(exitCode: Int, message: String?)

  suspend fun publishState(state: ConnectionStateKind) {
    logger.debug { name + decryptString(770822670 + 20305, -770822670 - 32376, 21572849868590L.toInt()) + state }
    stateEvents.emit(state)
  }

  suspend fun awaitState(): ConnectionStateKind = stateFlow.first()

  /**
   * Validates whether a transition from the current state to the new state is allowed.
   * Invalid transitions are reported and still accepted; transitions to NotConnected or out of Terminated throw.
   * @param currentValue The current connection state.
   * @param newValue The new connection state to transition to.
   * @return `true` if the transition should be applied, `false` otherwise.
   */
  private fun isTransitionAllowed(currentValue: ConnectionStateKind, newValue: ConnectionStateKind): Boolean {
    logger.debug {
      name + decryptString(599907390 + 15255, 599907390 + 36327, 87243070744999L.toInt()) + currentValue +
      decryptString(599907390 + 15254, 599907390 + 38137, 87243070744999L.toInt()) + newValue
    }

    return when (currentValue) {
      is ConnectionStateKind.NotConnected -> {
        when (newValue) {
          is ConnectionStateKind.NotConnected -> failFromNotConnected(currentValue, newValue)
          is ConnectionStateKind.Connecting -> true // Allowed: Start connecting
          is ConnectionStateKind.Connected -> logInvalidTransition(currentValue, newValue) // Invalid: Can't go directly to Connected without Connecting
          is ConnectionStateKind.Faulted -> logInvalidTransition(currentValue, newValue) // Invalid: Can't go directly to Fault when not connected
          is ConnectionStateKind.Closed -> logInvalidTransition(currentValue, newValue) // Invalid: Can't go directly to Closed when not connected
          is ConnectionStateKind.Declined -> logInvalidTransition(currentValue, newValue) // Invalid: Can't be Declined when not connected
          is ConnectionStateKind.Terminated -> logInvalidTransition(currentValue, newValue) // Invalid: Can't go directly to Terminated without connecting
        }
      }

      is ConnectionStateKind.Connecting -> {
        when (newValue) {
          is ConnectionStateKind.NotConnected -> failFromNotConnected(currentValue, newValue)
          is ConnectionStateKind.Connecting -> false // Invalid: Already in Connecting
          is ConnectionStateKind.Connected -> true  // Allowed: Connection succeeded
          is ConnectionStateKind.Faulted -> true    // Allowed: Connection failed
          is ConnectionStateKind.Closed -> true     // Allowed: Connection closed while connecting
          is ConnectionStateKind.Declined -> true   // Allowed: Connection declined
          is ConnectionStateKind.Terminated -> true // Allowed: Connection terminated while connecting
        }
      }

      is ConnectionStateKind.Connected -> {
        when (newValue) {
          is ConnectionStateKind.NotConnected -> failFromNotConnected(currentValue, newValue)
          is ConnectionStateKind.Connecting -> logInvalidTransition(currentValue, newValue) // Invalid: Can't go back to Connecting from Connected
          is ConnectionStateKind.Connected -> false // Invalid: Already Connected
          is ConnectionStateKind.Faulted -> true    // Allowed: Connection faulted while connected
          is ConnectionStateKind.Closed -> true     // Allowed: Connection closed while connected
          is ConnectionStateKind.Declined -> true   // Allowed: Connection declined while connected
          is ConnectionStateKind.Terminated -> true // Allowed: Connection terminated while connected
        }
      }

      is ConnectionStateKind.Faulted -> {
        when (newValue) {
          is ConnectionStateKind.NotConnected -> failFromNotConnected(currentValue, newValue)
          is ConnectionStateKind.Connecting -> true // Allowed: Attempt to reconnect
          is ConnectionStateKind.Connected -> logInvalidTransition(currentValue, newValue) // Invalid: Can't be Connected if already in Fault
          is ConnectionStateKind.Faulted -> false   // Invalid: Already Faulted
          is ConnectionStateKind.Closed -> logInvalidTransition(currentValue, newValue) // Invalid: Can't go directly to Closed from Fault
          is ConnectionStateKind.Declined -> logInvalidTransition(currentValue, newValue) // Invalid: Can't be Declined if already in Fault
          is ConnectionStateKind.Terminated -> true // Allowed: Connection terminated from Fault
        }
      }

      is ConnectionStateKind.Closed -> {
        return when (newValue) {
          is ConnectionStateKind.NotConnected -> failFromNotConnected(currentValue, newValue)
          is ConnectionStateKind.Connecting -> true // Allowed: Reconnect
          is ConnectionStateKind.Connected -> logInvalidTransition(currentValue, newValue) // Invalid: Can't be Connected if already Closed
          is ConnectionStateKind.Faulted -> logInvalidTransition(currentValue, newValue) // Invalid: Can't be in Fault if already Closed
          is ConnectionStateKind.Closed -> false    // Invalid: Already Closed
          is ConnectionStateKind.Declined -> logInvalidTransition(currentValue, newValue) // Invalid: Can't be Declined if already Closed
          is ConnectionStateKind.Terminated -> true // Allowed: Connection terminated from Closed
        }
      }

      is ConnectionStateKind.Declined -> {
        when (newValue) {
          is ConnectionStateKind.NotConnected -> failFromNotConnected(currentValue, newValue)
          is ConnectionStateKind.Connecting -> true // Allowed: Try reconnecting after decline
          is ConnectionStateKind.Connected -> logInvalidTransition(currentValue, newValue) // Invalid: Can't be Connected if Declined
          is ConnectionStateKind.Faulted -> logInvalidTransition(currentValue, newValue) // Invalid: Can't go directly to Fault from Declined
          is ConnectionStateKind.Closed -> logInvalidTransition(currentValue, newValue) // Invalid: Can't be Closed if Declined
          is ConnectionStateKind.Declined -> false  // Invalid: Already Declined
          is ConnectionStateKind.Terminated -> true // Allowed: Connection terminated from Declined
        }
      }

      is ConnectionStateKind.Terminated -> {
        when (newValue) {
          // Terminated is a final state, it can't transition to other states.
          is ConnectionStateKind.NotConnected,
          is ConnectionStateKind.Connecting,
          is ConnectionStateKind.Connected,
          is ConnectionStateKind.Faulted,
          is ConnectionStateKind.Closed,
          is ConnectionStateKind.Declined -> failFromTerminated(currentValue, newValue)
          is ConnectionStateKind.Terminated -> false // Invalid: Already Terminated
        }
      }
    }
  }

  private fun failFromNotConnected(
    currentState: ConnectionStateKind,
    newState: ConnectionStateKind.NotConnected,
  ): Nothing {
    error(
      decryptString(-1757386560 - 26359, 1757386560 - 1906, 75868059713469L.toInt()) + currentState +
      decryptString(-1757386560 - 26360, 1757386560 + 11549, 75868059713469L.toInt()) + newState
    )
  }

  private fun logInvalidTransition(
    currentState: ConnectionStateKind,
    newState: ConnectionStateKind,
  ): Boolean {
    logger.error(
      decryptString(162920010 + 49027, -162920010 - 54676, 35106899692475L.toInt()) + currentState +
      decryptString(162920010 + 49028, -162920010 - 39259, 35106899692475L.toInt()) + newState
    )
    return true
  }

  private fun failFromTerminated(
    currentState: ConnectionStateKind.Terminated,
    newState: ConnectionStateKind,
  ): Nothing {
    error(
      decryptString(-337898460 - 42599, 337898460 + 43390, 128209406710730L.toInt()) + currentState +
      decryptString(-337898460 - 42597, 337898460 + 48206, 128209406710730L.toInt()) + newState
    )
  }

  companion object {
    private const val REPLAY: Int = 1
    private const val BUFFER_CAPACITY: Int = 10

    // Per-entry key offsets used by decryptString, selected by the first character of an entry
    private val decryptShifts: IntArray = intArrayOf(
      85, 67, 175, 102, 240, 142, 115, 68, 19, 214,
      188, 108, 21, 8, 200, 59, 219, 220, 242, 239,
      103, 76, 123, 114, 95, 77, 41, 34, 20, 109,
      138, 181, 229, 42, 84, 35, 86, 105, 165, 15,
      79, 255, 204, 131, 106, 111, 223, 22, 164, 75,
      135, 254, 0, 54, 208, 243, 5, 227, 147, 234,
      224, 232, 203, 182, 45, 210, 174, 170, 113, 183,
      40, 192, 143, 156, 161, 218, 126, 121, 236, 48,
      47, 16, 178, 89, 120, 128, 146, 81, 173, 83,
      118, 199, 93, 139, 235, 191, 91, 55, 73, 163,
      253, 24, 61, 25, 194, 187, 36, 17, 184, 177,
      6, 3, 60, 30, 247, 98, 31, 132, 1, 167,
      133, 222, 64, 157, 212, 37, 70, 221, 66, 124,
      62, 241, 46, 112, 233, 162, 150, 166, 153, 140,
      176, 32, 82, 9, 228, 207, 4, 49, 63, 159,
      116, 52, 237, 171, 226, 39, 179, 88, 217, 141,
      168, 97, 94, 160, 11, 100, 169, 69, 248, 74,
      125, 13, 172, 117, 197, 96, 33, 151, 78, 72,
      180, 29, 90, 202, 193, 186, 206, 119, 130, 26,
      28, 249, 251, 127, 246, 51, 71, 56, 216, 238,
      252, 10, 145, 57, 155, 189, 99, 50, 104, 53,
      148, 231, 134, 12, 58, 122, 27, 158, 245, 14,
      196, 137, 185, 80, 198, 149, 7, 211, 44, 18,
      209, 205, 110, 154, 250, 244, 87, 152, 144, 107,
      92, 43, 23, 190, 230, 2, 101, 201, 136, 65,
      195, 215, 225, 129, 38, 213
    )

    private val packedStrings: Array<String?> = unpackStrings()
    private val decodedStrings: Array<String?> = arrayOfNulls(9)

    private val logger: Logger = Logger.getInstance(Companion::class.java)

    /**
     * Represents the initial state of the connection.
     */
    private val initialState: ConnectionStateKind = ConnectionStateKind.NotConnected

    // Splits the two length-prefixed packed segments into the encoded string table
    private fun unpackStrings(): Array<String?> {
      val result = arrayOfNulls<String>(9)
      var count = 0
      var packed = ""
      var packedLength = packed.length
      var entryLength = 14
      var base = 65
      var offset = -1
      while (true) {
        offset++
        val chars = packed.substring(offset, offset + entryLength).toCharArray()
        for (i in chars.indices) {
          val key = when (i % 7) {
            0 -> 76
            1 -> 21
            2 -> 78
            3 -> 43
            4 -> 78
            5 -> 96
            else -> 79
          }
          chars[i] = (chars[i].code xor (base xor key)).toChar()
        }
        result[count++] = String(chars).intern()
        offset += entryLength
        if (offset < packedLength) {
          entryLength = packed[offset].code
          continue
        }
        if (base == 126) break
        packed = ""
        packedLength = packed.length
        entryLength = 34
        base = 126
        offset = -1
      }
      return result
    }

    // Decodes an entry of the string table once and caches it
    private fun decryptString(selector: Int, seed: Int, key: Int): String {
      val slot = (selector xor key xor 0xffffbe70.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = packedStrings[slot]!!.toCharArray()
        val shift = decryptShifts[chars[0].code and 0xff]
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
