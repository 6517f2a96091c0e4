/*
 * Holds a connection state value that can be read, observed through signal subscriptions or a
 * flow, and changed only along allowed transitions. Writes through set, value or trySetValue go
 * through setIfChanged. Under a reentrant lock it ignores equal values, forbids writing
 * ConnectionPhase, and once FailedState, FailedValue or ClosedPhase is stored it ignores or
 * rejects further changes. An accepted write stores the value and then fires changeSignal outside
 * the lock, so handlers registered via advise or change see each accepted transition. Error texts
 * come from the companion's lazily filled message cache, and reset restores the initial phase
 * without any notification.
 */
package com.intellij.platform.split.connection.property

import com.intellij.openapi.rd.IPropertyViewWithFlow
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.ISource
import com.jetbrains.rd.util.reactive.Signal
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class ObservableProperty : IProperty<ConnectionSettings>, IPropertyViewWithFlow<ConnectionSettings> {
  /**
   * Guards storedValue during transition checks and during advise; being reentrant lets
   * trySetValue call setIfChanged while already holding it.
   */
  private val lock = ReentrantLock()
  /**
   * Starts as ConnectionPhase, which setIfChanged never allows to be written, so afterwards only
   * reset can restore it; reads through the value getter do not take the lock.
   */
  private var storedValue: ConnectionSettings = ConnectionPhase
  /**
   * Fired after each accepted change, outside the lock; advise subscribes handlers through change.
   */
  private val changeSignal = Signal<ConnectionSettings>()

  override fun set(value: ConnectionSettings) {
    this.value = value
  }

  /**
   * Conditional write that proceeds only while the current value is ConnectionPhase or
   * CancelledValue; from any other value it returns false without touching storedValue. The check
   * and the write share one lock hold, so no other writer can slip in between; the signal fires
   * after the lock is released, and true is returned only then.
   */
  fun trySetValue(newValue: ConnectionSettings): Boolean {
    val changed = lock.withLock {
      val currentValue = value
      if (currentValue == ConnectionPhase || currentValue == CancelledValue) {
        setIfChanged(newValue)
      }
      else {
        false
      }
    }
    if (!changed) return false

    changeSignal.fire(newValue)
    return true
  }

  /**
   * Runs finalize only when trySetValue accepted the value, after subscribers were already
   * notified; a rejected or unchanged value skips it silently.
   */
  fun setValueAndThen(newValue: ConnectionSettings, finalize: () -> Unit) {
    if (!trySetValue(newValue)) {
      return
    }

    finalize()
  }

  override fun asFlow(): Flow<ConnectionSettings> {
    return ValueFlow(this)
  }

  override var value: ConnectionSettings
    get() = storedValue
    set(value) {
      // Unconditional write path used by set: unlike trySetValue it does not require the current
      // value to be ConnectionPhase or CancelledValue, but setIfChanged can still throw for
      // forbidden transitions.
      if (!setIfChanged(value)) return

      changeSignal.fire(value)
    }

  /**
   * Returns true only when newValue was stored. An equal value returns false before any check, so
   * writing ConnectionPhase while already in ConnectionPhase is a no-op rather than an error;
   * otherwise ConnectionPhase as newValue fails the check, and a stored FailedState, FailedValue
   * or ClosedPhase blocks any further storing.
   */
  private fun setIfChanged(newValue: ConnectionSettings): Boolean {
    // Truncates the Long to its low 32 bits; decode mixes it into both the slot index and the
    // character keys.
    val key = 12534517745981L.toInt()
    return lock.withLock {
      // withLock is inline, so this return leaves setIfChanged itself and the lock is still
      // released.
      if (storedValue == newValue) return false
      check(newValue != ConnectionPhase) {
        decode(-1803129990 + -(-25247).toChar().code, -1803129990 + -(-19392).toChar().code, key) + storedValue +
        decode(-1803129990 + -(-25252).toChar().code, 1803129990 + (-12163).toChar().code, key)
      }
      // once a final state is reached, only some transitions are ignored, the others are errors
      when (storedValue) {
        is FailedState -> {
          // From FailedState, another FailedState or a ClosedPhase is ignored, while FailedValue
          // and CancelledValue throw.
          when (newValue) {
            is ConnectionPhase -> error(decode(-1803129990 + -(-25253).toChar().code, -1803129990 + -(-8008).toChar().code, key))
            is FailedState, is ClosedPhase -> Unit
            is FailedValue -> error(
              decode(-1803129990 + -(-25250).toChar().code, -1803129990 + -(-13376).toChar().code, key) + storedValue +
              decode(-1803129990 + -(-25251).toChar().code, 1803129990 + (-13686).toChar().code, key) + newValue)
            is CancelledValue -> error(
              decode(-1803129990 + -(-25240).toChar().code, -1803129990 + -(-24789).toChar().code, key) + storedValue +
              decode(-1803129990 + -(-25241).toChar().code, 1803129990 + (-17482).toChar().code, key) + newValue)
          }
          // Reached only for ignored transitions; storedValue stays the stored FailedState and no
          // signal fires.
          return false
        }
        is FailedValue -> {
          // From FailedValue, a ClosedPhase or another FailedValue is ignored, while FailedState
          // and CancelledValue throw.
          when (newValue) {
            is ConnectionPhase -> error(decode(-1803129990 + -(-25238).toChar().code, 1803129990 + (-12923).toChar().code, key))
            is FailedState -> error(
              decode(-1803129990 + -(-25240).toChar().code, -1803129990 + -(-24789).toChar().code, key) + storedValue +
              decode(-1803129990 + -(-25241).toChar().code, 1803129990 + (-17482).toChar().code, key) + newValue)
            is ClosedPhase, is FailedValue -> Unit
            is CancelledValue -> error(
              decode(-1803129990 + -(-25240).toChar().code, -1803129990 + -(-24789).toChar().code, key) + storedValue +
              decode(-1803129990 + -(-25241).toChar().code, 1803129990 + (-17482).toChar().code, key) + newValue)
          }
          return false
        }
        is ClosedPhase -> {
          // ClosedPhase accepts nothing new: another ClosedPhase is ignored, and any failure or
          // cancellation throws.
          when (newValue) {
            is ConnectionPhase -> error(decode(-1803129990 + -(-25238).toChar().code, 1803129990 + (-12923).toChar().code, key))
            is FailedState, is CancelledValue, is FailedValue -> error(
              decode(-1803129990 + -(-25240).toChar().code, -1803129990 + -(-24789).toChar().code, key) + storedValue +
              decode(-1803129990 + -(-25241).toChar().code, 1803129990 + (-17482).toChar().code, key) + newValue)
            is ClosedPhase -> Unit
          }
          return false
        }
        else -> {}
      }
      // Reached when the stored value is ConnectionPhase, CancelledValue or any other type not
      // matched above, for example ConnectionPhase followed by CancelledValue.
      storedValue = newValue
      true
    }
  }

  /**
   * Does nothing for a lifetime that is no longer alive. Otherwise the handler first receives the
   * current value and is then subscribed, both under the lock, so setIfChanged cannot store a new
   * value between the two steps.
   */
  override fun advise(lifetime: Lifetime, handler: (ConnectionSettings) -> Unit) {
    if (!lifetime.isAlive) return
    lock.withLock {
      val currentValue = value
      handler(currentValue)
      change.advise(lifetime, handler)
    }
  }

  override val change: ISource<ConnectionSettings>
    get() = changeSignal

  companion object {
    /**
     * True while the initial phase is stored, that is before any accepted write or after reset.
     */
    fun isActive(property: ObservableProperty): Boolean = property.value is ConnectionPhase
    fun isConnected(property: ObservableProperty): Boolean = property.value == ConnectedPhase
    // messages are kept encrypted and decoded on first use
    private val encodedMessages: Array<String?>
    private val decodedMessages: Array<String?>

    init {
      // Thirteen entries, one for each slot that decode can address in decodedMessages.
      val messages = arrayOfNulls<String>(13)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 8
      var offset = -1
      var mask = 124
      var secondPass = false
      // Each chunk's length is read from the character right after the previous chunk, starting at
      // 8; once the data is used up, a second pass runs with a different mask, and the loop ends
      // after it.
      while (true) {
        offset++
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        for (i in chars.indices) {
          val step = when (i % 7) {
            0 -> 97
            1 -> 77
            2 -> 31
            3 -> 96
            4 -> 121
            5 -> 13
            else -> 36
          }
          // Each character is XORed with the mask combined with a step that repeats every seven
          // positions.
          chars[i] = (chars[i].code xor (mask xor step)).toChar()
        }
        messages[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < dataLength) {
          chunkLength = data[offset].code
          continue
        }
        if (secondPass) break
        data = ""
        dataLength = data.length
        chunkLength = 8
        offset = -1
        mask = 38
        secondPass = true
      }
      encodedMessages = messages
      // Same size as messages; entries stay null until decode first needs them.
      decodedMessages = arrayOfNulls(13)
    }

    private fun decode(index: Int, seed: Int, key: Int): String {
      // Maps the call-site index to a slot by XOR with key and a constant, keeping the low 16
      // bits; the result must fall within the thirteen filled slots.
      val slot = (index xor key xor 0xffff8727.toInt()) and 0xffff
      // Each slot is decoded once and cached, so later calls return the stored interned string.
      if (decodedMessages[slot] == null) {
        val chars = encodedMessages[slot]!!.toCharArray()
        // The low byte of the first encoded character selects a shift from a fixed table with one
        // entry for each of the 256 byte values, and that shift offsets both starting keys.
        val shift = when (chars[0].code and 0xff) {
          0 -> 43
          1 -> 243
          2 -> 213
          3 -> 208
          4 -> 141
          5 -> 57
          6 -> 206
          7 -> 21
          8 -> 90
          9 -> 93
          10 -> 207
          11 -> 103
          12 -> 13
          13 -> 75
          14 -> 17
          15 -> 42
          16 -> 195
          17 -> 114
          18 -> 240
          19 -> 12
          20 -> 232
          21 -> 210
          22 -> 165
          23 -> 226
          24 -> 204
          25 -> 214
          26 -> 202
          27 -> 174
          28 -> 61
          29 -> 73
          30 -> 11
          31 -> 14
          32 -> 48
          33 -> 29
          34 -> 9
          35 -> 32
          36 -> 112
          37 -> 229
          38 -> 236
          39 -> 85
          40 -> 113
          41 -> 251
          42 -> 157
          43 -> 246
          44 -> 181
          45 -> 248
          46 -> 52
          47 -> 24
          48 -> 147
          49 -> 172
          50 -> 222
          51 -> 36
          52 -> 158
          53 -> 23
          54 -> 142
          55 -> 16
          56 -> 177
          57 -> 191
          58 -> 205
          59 -> 116
          60 -> 38
          61 -> 139
          62 -> 233
          63 -> 92
          64 -> 4
          65 -> 20
          66 -> 67
          67 -> 123
          68 -> 152
          69 -> 84
          70 -> 19
          71 -> 201
          72 -> 176
          73 -> 185
          74 -> 26
          75 -> 179
          76 -> 252
          77 -> 96
          78 -> 127
          79 -> 161
          80 -> 215
          81 -> 56
          82 -> 101
          83 -> 18
          84 -> 74
          85 -> 105
          86 -> 100
          87 -> 6
          88 -> 41
          89 -> 71
          90 -> 218
          91 -> 180
          92 -> 86
          93 -> 224
          94 -> 98
          95 -> 69
          96 -> 169
          97 -> 239
          98 -> 235
          99 -> 78
          100 -> 122
          101 -> 82
          102 -> 62
          103 -> 187
          104 -> 10
          105 -> 63
          106 -> 59
          107 -> 193
          108 -> 167
          109 -> 119
          110 -> 166
          111 -> 155
          112 -> 33
          113 -> 51
          114 -> 221
          115 -> 109
          116 -> 227
          117 -> 150
          118 -> 190
          119 -> 238
          120 -> 184
          121 -> 58
          122 -> 223
          123 -> 28
          124 -> 178
          125 -> 55
          126 -> 175
          127 -> 95
          128 -> 212
          129 -> 255
          130 -> 0
          131 -> 53
          132 -> 110
          133 -> 173
          134 -> 35
          135 -> 31
          136 -> 230
          137 -> 164
          138 -> 39
          139 -> 89
          140 -> 145
          141 -> 94
          142 -> 151
          143 -> 7
          144 -> 160
          145 -> 60
          146 -> 228
          147 -> 194
          148 -> 102
          149 -> 68
          150 -> 162
          151 -> 125
          152 -> 138
          153 -> 163
          154 -> 77
          155 -> 135
          156 -> 91
          157 -> 81
          158 -> 245
          159 -> 148
          160 -> 25
          161 -> 88
          162 -> 247
          163 -> 66
          164 -> 156
          165 -> 115
          166 -> 72
          167 -> 197
          168 -> 137
          169 -> 49
          170 -> 203
          171 -> 121
          172 -> 120
          173 -> 132
          174 -> 37
          175 -> 140
          176 -> 50
          177 -> 44
          178 -> 22
          179 -> 79
          180 -> 45
          181 -> 219
          182 -> 1
          183 -> 196
          184 -> 159
          185 -> 8
          186 -> 209
          187 -> 134
          188 -> 144
          189 -> 143
          190 -> 131
          191 -> 111
          192 -> 70
          193 -> 217
          194 -> 133
          195 -> 199
          196 -> 117
          197 -> 171
          198 -> 2
          199 -> 87
          200 -> 80
          201 -> 108
          202 -> 129
          203 -> 237
          204 -> 107
          205 -> 231
          206 -> 126
          207 -> 124
          208 -> 118
          209 -> 253
          210 -> 154
          211 -> 106
          212 -> 200
          213 -> 40
          214 -> 76
          215 -> 54
          216 -> 27
          217 -> 64
          218 -> 211
          219 -> 30
          220 -> 5
          221 -> 34
          222 -> 182
          223 -> 241
          224 -> 183
          225 -> 170
          226 -> 83
          227 -> 250
          228 -> 128
          229 -> 244
          230 -> 168
          231 -> 99
          232 -> 254
          233 -> 189
          234 -> 146
          235 -> 15
          236 -> 136
          237 -> 216
          238 -> 65
          239 -> 249
          240 -> 153
          241 -> 234
          242 -> 186
          243 -> 46
          244 -> 149
          245 -> 104
          246 -> 130
          247 -> 220
          248 -> 198
          249 -> 97
          250 -> 3
          251 -> 242
          252 -> 188
          253 -> 192
          254 -> 47
          else -> 225
        }
        val mixed = seed xor key
        // Low byte of seed xor key minus shift, wrapped into 0..255; for example, a low byte of 16
        // with a shift of 40 gives 16 - 40 + 256 = 232.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        // Same derivation from the second byte, used for odd positions.
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // After each character the key is rotated right by 3 within 8 bits and XORed with the
            // character just produced, so each output depends on every earlier one of the same
            // parity; for example, key 1 rotates to 32.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedMessages[slot] = String(chars).intern()
      }
      return decodedMessages[slot]!!
    }
  }

  /**
   * Stores ConnectionPhase directly, skipping setIfChanged's checks and firing no change, so
   * subscribers keep the last value they received; afterwards trySetValue accepts writes again.
   */
  fun reset() {
    lock.withLock {
      storedValue = ConnectionPhase
    }
  }
}
