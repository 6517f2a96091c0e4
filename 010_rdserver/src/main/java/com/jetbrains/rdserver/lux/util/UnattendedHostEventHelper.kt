/*
 * Turns a remote Lx input event into a host AWT event, applies side effects that depend on the
 * event kind, and then hands the event to the IDE event queue. convertAndDispatchLxEvent calls
 * convertLxEvent, which picks a fromLx overload by event subtype. For window events it also
 * resolves the referenced window through the focus manager, the host service or the popup
 * registry. The object's shared state is a table of encoded log and registry texts, which is
 * decoded one entry at a time by decryptString and cached in decodedStrings.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")
package com.jetbrains.rdserver.lux.util

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.wm.IdeFocusManager
import com.intellij.openapi.wm.impl.FocusManagerImpl
import com.intellij.platform.impl.toolkit.IdeMouseInfoPeer
import com.intellij.platform.impl.toolkit.IdeToolkit
import com.intellij.util.application
import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.ide.model.LxIdeFrameRef
import com.jetbrains.rd.ide.model.LxInputMethodEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxLuxWindowRef
import com.jetbrains.rd.ide.model.LxMouseEventBase
import com.jetbrains.rd.ide.model.LxNonLuxWindowRef
import com.jetbrains.rd.ide.model.LxPopupWindowRef
import com.jetbrains.rd.ide.model.LxWindowEvent
import com.jetbrains.rd.ide.model.LxWindowRef
import com.jetbrains.rd.platform.codeWithMe.lux.util.fromLx
import com.jetbrains.rdserver.lux.awt.peer.LuxWindowPeer
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.ui.popup.BackendBeAbstractPopup
import com.jetbrains.rdserver.unattendedHost.getControllerSessionOrNull
import java.awt.AWTEvent
import java.awt.Window
import java.awt.event.MouseEvent
import java.awt.event.WindowEvent
import javax.swing.text.JTextComponent
import sun.awt.AWTAccessor

/**
 * The properties initialise in declaration order when the object loads: encodedStrings is built by
 * unpackStrings before decodedStrings and logger exist, so unpackStrings must not log or call
 * decryptString.
 */
object UnattendedHostEventHelper {
  /**
   * A getter rather than a stored value, so every access fetches the service instance afresh.
   */
  private val hostService: LuxHostService get() = LuxHostService.getInstance()


  /**
   * Returns null without dispatching anything when conversion yields no event. Otherwise it
   * returns the same event it dispatched. refEvent is used only when converting mouse events.
   */
  fun convertAndDispatchLxEvent(session: ClientAppSession, lxEvent: LxEvent, target: Window, refEvent: MouseEvent? = null): AWTEvent? {
    // Only the low 32 bits of the long literal are kept. The resulting seed is combined with each
    // id and salt pair in decryptString to choose and decode a table entry.
    val seed = 31591171501462L.toInt()
    val event = convertLxEvent(session.clientId, lxEvent, target, refEvent) ?: return null
    // The trace lambda runs only when trace logging is enabled, so these entries are decoded only
    // in that case.
    logger.trace { decryptString(1687035817, -1687032254, seed) + lxEvent + decryptString(1687035822, -1687039908, seed) + event }
    when (event) {
      is WindowEvent -> {
        FocusManagerImpl.FOCUS_REQUESTS_LOG.debug { decryptString(1687035820, 1687042592, seed) + event }
        // When this registry flag is set, the keyboard focus peer is left alone here and only the
        // dispatch below happens.
        if (!Registry.`is`(decryptString(1687035821, -1687038028, seed))) {
          when (event.id) {
            WindowEvent.WINDOW_GAINED_FOCUS -> {
              // The peer's focused window is set before dispatch, so focus handling for this event
              // already sees the window as focused. Losing focus clears it to null.
              IdeToolkit.getInstance().keyboardFocusManagerPeer.setCurrentFocusedWindow(event.window)
            }
            WindowEvent.WINDOW_LOST_FOCUS -> {
              IdeToolkit.getInstance().keyboardFocusManagerPeer.setCurrentFocusedWindow(null)
            }
          }
        }
      }
      is MouseEvent -> {
        // The mouse info peer is updated before dispatch, so code handling the event can query the
        // new pointer state.
        IdeMouseInfoPeer.processMouseEvent(event, target)
        if (event.id == MouseEvent.MOUSE_EXITED) {
          // This assumes the target window's peer is a LuxWindowPeer. On exit, the cursor is
          // refreshed at once rather than waiting for a later update.
          val peer = AWTAccessor.getComponentAccessor().getPeer<LuxWindowPeer>(target)
          peer.updateCursorImmediately()
        }
      }
      else -> {
        // Input method events may ask to select the character before the caret
        if (lxEvent is LxInputMethodEvent && lxEvent.selectPreviousCharacter) {
          // The converted event's source is passed in. Sources that are neither an editor
          // component nor a text component are ignored.
          selectPreviousCharacter(event.getSource())
        }
      }
    }
    // Every converted event reaches the queue, and always after its kind-specific side effects
    // above.
    IdeEventQueue.getInstance().dispatchEvent(event)
    return event
  }

  /**
   * Selects the single character just before the caret. For example, caret offset 5 selects the
   * range 4 to 5. At offset 0 nothing changes, because no character precedes the caret.
   */
  private fun selectPreviousCharacter(editorComponent: Any?) {
    if (editorComponent is EditorComponentImpl) {
      val editor = editorComponent.editor
      val caretOffset = editor.caretModel.offset
      if (caretOffset > 0) {
        editor.selectionModel.setSelection(caretOffset - 1, caretOffset)
      }
    }
    else if (editorComponent is JTextComponent) {
      val caret = editorComponent.caret
      val dot = caret.dot
      if (dot > 0) {
        editorComponent.select(dot - 1, dot)
      }
    }
  }

  /**
   * Picks the conversion by subtype. Only window events need a window resolver, and only mouse
   * events take refEvent with offset corrections enabled. Any other subtype throws
   * IllegalStateException through error.
   */
  private fun convertLxEvent(clientId: ClientId, e: LxEvent, target: Window, refEvent: MouseEvent?): AWTEvent? = when (e) {
          is LxWindowEvent ->
            // Resolves the window referenced by the event on the host side
            fromLx(e, clientId, target) { ref ->
              val seed = 136484410382963L.toInt()
              // A null reference resolves to no window. IDE frames and non-Lux windows both map to
              // the last focused IDE window.
              when (ref) {
                null -> null
                is LxIdeFrameRef, is LxNonLuxWindowRef -> IdeFocusManager.getGlobalInstance().lastFocusedIdeWindow
                is LxLuxWindowRef -> hostService.getAdapter(ref.id)?.window
                is LxPopupWindowRef -> {
                  // Popup lookup needs a controller session. Without one, or when the popup id is
                  // unknown, the result is null and a warning is logged.
                  val controllerSession = getControllerSessionOrNull(application)
                  val popupWindow = if (controllerSession == null) null else BackendBeAbstractPopup.getPopupWindow(ref.id, controllerSession)
                  if (popupWindow == null) logger.warn(decryptString(-1060345787, -1060357535, seed) + ref.id + decryptString(-1060345788, 1060346335, seed))
                  popupWindow
                }
                else -> error(decryptString(-1060345789, 1060343788, seed) + ref)
              }
            }
          is LxKeyEvent -> fromLx(e, clientId, target)
          is LxMouseEventBase -> fromLx(e, clientId, target, ignoreOffsetCorrections = false, refEvent)
          is LxInputMethodEvent -> fromLx(e, clientId, target)
          else -> error(decryptString(-1153513740, 1153522669, 116293675971777L.toInt()) + e)
        }

  // Encoded string table, unpacked from two packed tables when the class is loaded
  private val encodedStrings: Array<String> = unpackStrings()

  // Decoded strings, filled on first use
  private val decodedStrings = arrayOfNulls<String>(14)

  /**
   * Created after the string tables, so logging is only available once the object has loaded.
   */
  private val logger = Logger.getInstance(UnattendedHostEventHelper::class.java)

  /**
   * Fills up to 14 slots from two packed sources processed one after the other. Each chunk is
   * XOR-decoded and interned. The first source starts with key 43 and a chunk length of 7; the
   * second starts with key 80 and a chunk length of 20.
   */
  private fun unpackStrings(): Array<String> {
    val strings = arrayOfNulls<String>(14)
    var count = 0
    var packed = ""
    var packedLength = packed.length
    var chunkLength = 7
    var key = 43
    var position = -1
    var secondTable = false
    while (true) {
      position++
      val chars = packed.substring(position, position + chunkLength).toCharArray()
      var index = 0
      do {
        // The mask repeats every 7 characters within a chunk and is XORed with the current
        // source's key before being applied to each character.
        val mask = when (index % 7) {
          0 -> 24
          1 -> 125
          2 -> 122
          3 -> 25
          4 -> 57
          5 -> 69
          else -> 104
        }
        chars[index] = (chars[index].code xor (key xor mask)).toChar()
        index++
      } while (index < chars.size)
      // count advances once per chunk, so the total number of chunks across both sources must not
      // exceed the 14 slots.
      strings[count++] = String(chars).intern()
      position += chunkLength
      // The character right after a chunk holds the next chunk's length. The increment at the top
      // of the loop then steps past that length character.
      if (position < packedLength) {
        chunkLength = packed[position].code
        continue
      }
      // The loop ends only when the second source is used up. Reaching the end of the first source
      // switches to the second one.
      if (secondTable) break
      packed = ""
      packedLength = packed.length
      chunkLength = 20
      key = 80
      position = -1
      secondTable = true
    }
    // This cast holds only if every slot was filled, because unpacking leaves unused slots null.
    @Suppress("UNCHECKED_CAST")
    return strings as Array<String>
  }

  /**
   * Maps an id to a table slot by XORing it with the seed and a constant and keeping the low 16
   * bits. The result must fall within 0 to 13 to index the tables. The first call for a slot
   * decodes and caches its entry; later calls return the cache.
   */
  private fun decryptString(id: Int, salt: Int, seed: Int): String {
    val index = (id xor seed xor 0x323c) and 0xffff
    if (decodedStrings[index] == null) {
      val chars = encodedStrings[index].toCharArray()
      // The shift is taken from the low byte of the entry's first encoded character. Every value
      // from 0 to 255 has its own case, and the else branch covers only 255.
      val shift = when (chars[0].code and 0xff) {
        0 -> 56
        1 -> 70
        2 -> 33
        3 -> 98
        4 -> 235
        5 -> 243
        6 -> 119
        7 -> 122
        8 -> 250
        9 -> 219
        10 -> 21
        11 -> 6
        12 -> 63
        13 -> 238
        14 -> 168
        15 -> 41
        16 -> 246
        17 -> 72
        18 -> 23
        19 -> 150
        20 -> 18
        21 -> 14
        22 -> 125
        23 -> 96
        24 -> 81
        25 -> 101
        26 -> 115
        27 -> 40
        28 -> 240
        29 -> 111
        30 -> 130
        31 -> 85
        32 -> 32
        33 -> 231
        34 -> 16
        35 -> 186
        36 -> 138
        37 -> 24
        38 -> 60
        39 -> 191
        40 -> 27
        41 -> 193
        42 -> 118
        43 -> 104
        44 -> 88
        45 -> 107
        46 -> 1
        47 -> 164
        48 -> 3
        49 -> 82
        50 -> 0
        51 -> 20
        52 -> 239
        53 -> 232
        54 -> 121
        55 -> 92
        56 -> 165
        57 -> 15
        58 -> 93
        59 -> 10
        60 -> 248
        61 -> 222
        62 -> 5
        63 -> 213
        64 -> 204
        65 -> 210
        66 -> 247
        67 -> 106
        68 -> 86
        69 -> 55
        70 -> 37
        71 -> 154
        72 -> 161
        73 -> 171
        74 -> 73
        75 -> 53
        76 -> 162
        77 -> 167
        78 -> 229
        79 -> 42
        80 -> 172
        81 -> 114
        82 -> 140
        83 -> 59
        84 -> 181
        85 -> 64
        86 -> 190
        87 -> 45
        88 -> 51
        89 -> 35
        90 -> 169
        91 -> 77
        92 -> 102
        93 -> 28
        94 -> 136
        95 -> 139
        96 -> 50
        97 -> 174
        98 -> 79
        99 -> 38
        100 -> 155
        101 -> 124
        102 -> 227
        103 -> 253
        104 -> 224
        105 -> 153
        106 -> 44
        107 -> 212
        108 -> 58
        109 -> 128
        110 -> 103
        111 -> 31
        112 -> 133
        113 -> 214
        114 -> 22
        115 -> 39
        116 -> 156
        117 -> 185
        118 -> 241
        119 -> 94
        120 -> 178
        121 -> 11
        122 -> 143
        123 -> 113
        124 -> 195
        125 -> 255
        126 -> 109
        127 -> 12
        128 -> 230
        129 -> 205
        130 -> 225
        131 -> 173
        132 -> 83
        133 -> 228
        134 -> 100
        135 -> 78
        136 -> 145
        137 -> 75
        138 -> 199
        139 -> 252
        140 -> 254
        141 -> 244
        142 -> 175
        143 -> 187
        144 -> 49
        145 -> 206
        146 -> 87
        147 -> 177
        148 -> 117
        149 -> 226
        150 -> 242
        151 -> 89
        152 -> 30
        153 -> 157
        154 -> 198
        155 -> 134
        156 -> 160
        157 -> 197
        158 -> 54
        159 -> 99
        160 -> 13
        161 -> 211
        162 -> 237
        163 -> 74
        164 -> 216
        165 -> 179
        166 -> 217
        167 -> 180
        168 -> 184
        169 -> 126
        170 -> 215
        171 -> 137
        172 -> 19
        173 -> 52
        174 -> 233
        175 -> 202
        176 -> 46
        177 -> 105
        178 -> 71
        179 -> 62
        180 -> 91
        181 -> 142
        182 -> 34
        183 -> 201
        184 -> 209
        185 -> 188
        186 -> 144
        187 -> 152
        188 -> 203
        189 -> 249
        190 -> 146
        191 -> 183
        192 -> 90
        193 -> 158
        194 -> 112
        195 -> 108
        196 -> 208
        197 -> 223
        198 -> 76
        199 -> 236
        200 -> 66
        201 -> 25
        202 -> 116
        203 -> 196
        204 -> 182
        205 -> 220
        206 -> 2
        207 -> 189
        208 -> 131
        209 -> 9
        210 -> 48
        211 -> 8
        212 -> 47
        213 -> 57
        214 -> 129
        215 -> 43
        216 -> 234
        217 -> 68
        218 -> 80
        219 -> 36
        220 -> 110
        221 -> 159
        222 -> 163
        223 -> 123
        224 -> 120
        225 -> 97
        226 -> 170
        227 -> 26
        228 -> 207
        229 -> 84
        230 -> 194
        231 -> 166
        232 -> 200
        233 -> 135
        234 -> 65
        235 -> 7
        236 -> 149
        237 -> 69
        238 -> 61
        239 -> 148
        240 -> 251
        241 -> 4
        242 -> 245
        243 -> 221
        244 -> 29
        245 -> 192
        246 -> 67
        247 -> 218
        248 -> 17
        249 -> 127
        250 -> 176
        251 -> 132
        252 -> 141
        253 -> 95
        254 -> 151
        else -> 147
      }
      val mixed = salt xor seed
      // Each starting key is a byte of salt XOR seed minus the shift, wrapped into 0 to 255. For
      // example, a low byte of 10 with a shift of 30 gives -20, which wraps to 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate keys. After each character is decoded, its key is
      // rotated right by 3 bits within a byte and XORed with the decoded code, so each character
      // depends on the earlier ones of the same parity.
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      // The decoded text is interned and cached, so later lookups for this slot skip decoding.
      decodedStrings[index] = String(chars).intern()
    }
    // The slot is non-null here because it was either cached earlier or filled just above.
    return decodedStrings[index]!!
  }
}
