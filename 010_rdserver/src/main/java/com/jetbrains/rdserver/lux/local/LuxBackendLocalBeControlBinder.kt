/*
 * Decides which Swing components inside a Lux-rendered window get replaced by backend control
 * models, and performs that replacement. The caller asks accept first for each component, then
 * calls bind for the ones accepted. accept admits well-controllable components, consoles, editors
 * that pass several window and layout filters, and JCEF panels. bind converts the component with
 * toBeModel, stops local editor painting for the binding's lifetime, and returns the model
 * together with the component that should host it. Log message text lives in the companion in
 * encoded form; it is unpacked when the class loads and decoded on first use.
 */
package com.jetbrains.rdserver.lux.local

import com.intellij.execution.console.LanguageConsoleImpl
import com.intellij.execution.impl.ConsoleViewImpl
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.EditorKind
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.ui.RemoteTransferUIManager
import com.intellij.ui.jcef.JBCefBrowser
import com.jetbrains.rd.ide.model.LxLocalBeControl
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBinder.AcceptBehavior
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBinder.AcceptBehavior.DO_NOT_ACCEPT
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBinder.BindingInfo
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel

import java.awt.Component
import java.awt.Dialog
import java.awt.Window

import javax.swing.JComponent
import javax.swing.JScrollPane
import javax.swing.RootPaneContainer

class LuxBackendLocalBeControlBinder : LuxBackendLocalBinder {
  /**
   * Each filter rejects the editor outright, so an editor is accepted only when none of the five
   * conditions holds.
   */
  private fun shouldAcceptEditor(component: EditorComponentImpl, adapter: LuxComponentAdapter): Boolean {
    if (RemoteTransferUIManager.isBeControlizationForbiddenInLux(component.editor)) {
      return false
    }
    if (component.editor.editorKind == EditorKind.DIFF) {
      return false
    }
    // The `== true` comparison also covers a window that is not a RootPaneContainer or has no such
    // property: the result is null, and the check passes.
    if ((adapter.window as? RootPaneContainer)?.rootPane?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true) {
      // windows hosting the remote settings are not accepted
      return false
    }
    if (adapter.window.isWindowOrItsAncestorModal()) {
      return false
    }
    // This looks at the parent chain of the editor's own component, so any JScrollPane up to the
    // root rejects the editor.
    if (component.editor.component.isInsideScrollPane()) {
      return false
    }
    return true
  }

  private fun shouldAcceptComponent(component: JComponent): Boolean = !RemoteTransferUIManager.isBeControlizationForbiddenInLux(component)

  private fun Component.isInsideScrollPane(): Boolean {
    // Walks from this component through each parent up to the root and stops at the first
    // JScrollPane found.
    return TreeTraverse.pathToRoot(this) { it.parent }.any { it is JScrollPane }
  }

  /**
   * This method decides whether [component] should be tracked in BE.
   *
   * Examples:
   *  - [EditorComponentImpl] rendering the contents of an editor.
   *  - [JBCefBrowser.MyPanel] showing a web view.
   */
  override fun accept(component: JComponent, adapter: LuxComponentAdapter): AcceptBehavior {
    // This is checked first, so a component marked as well controllable is accepted even if the
    // console or editor filters below would reject it.
    if (RemoteTransferUIManager.isWellBeControlizable(component)) return ACCEPT_SKIP_SUBTREE
    if (component is ConsoleViewImpl && shouldAcceptComponent(component)) return ACCEPT_SKIP_SUBTREE
    if (component is EditorComponentImpl && shouldAcceptEditor(component, adapter)) return ACCEPT_SKIP_SUBTREE
    if (component is JBCefBrowser.MyPanel) return ACCEPT_SKIP_SUBTREE
    return DO_NOT_ACCEPT
  }

  /**
   * This method tracks [component] in BE.
   *
   * @param component should be converted into a matching BE model.
   * @param lifetime is a [Lifetime] the conversion of the [component] is bound to.
   * @param adapter provides the session the model is created for.
   * @see LxLocalBeControl
   */
  override fun bind(lifetime: Lifetime, component: JComponent, adapter: LuxComponentAdapter): BindingInfo? {
    // Without a session there is nothing to build the model for, so the error is logged and null
    // is returned, which leaves the component unbound.
    val session = adapter.session
    if (session == null) {
      logger.error(decodeString(-922658804, 922657603, 922671985) + adapter)
      return null
    }
    val newControl = component.toBeModel(TrackOptions(session, conversionContext = BeConversionContext.LUX), lifetime)

    // Painting is suppressed only after conversion succeeds, and it is tied to the same lifetime
    // as the model, so both end together.
    suppressPainting(component, lifetime)
    return BindingInfo(
      newControl = LxLocalBeControl(newControl),
      hostComponent = component.getHostComponent())
  }

  /**
   * Because `when` takes the first matching branch, LanguageConsoleImpl is tested before
   * ConsoleViewImpl; a component that is both gets both of its editors suppressed.
   */
  private fun suppressPainting(component: JComponent, lifetime: Lifetime) {
    when (component) {
      is EditorComponentImpl -> suppressEditorPainting(component.editor, lifetime)
      is LanguageConsoleImpl -> {
        suppressEditorPainting(component.editor as EditorImpl, lifetime)
        suppressEditorPainting(component.consoleEditor as EditorImpl, lifetime)
      }

      is ConsoleViewImpl -> suppressEditorPainting(component.editor as EditorImpl, lifetime)
      is JBCefBrowser.MyPanel -> {
        // JCEF panels are left as they are
      }
      else -> {
        // Other components still get bound; a warning is logged only when the component is not
        // reported as painted quickly.
        if (!RemoteTransferUIManager.isPaintedQuickly(component)) {
          logger.warn(decodeString(1315607196, -1315627121, -1315630611) + component)
        }
      }
    }
  }

  private fun suppressEditorPainting(editor: EditorImpl, lifetime: Lifetime) {
    // bracketIfAlive runs the first action now and the second when the lifetime ends; if the
    // lifetime has already ended, neither runs, so painting is never left switched off.
    lifetime.bracketIfAlive({
                              editor.suppressPainting(true)
                            }, {
                              editor.suppressPainting(false)
                            })
  }

  private fun JComponent.getHostComponent(): JComponent {
    // For an editor, the host is the editor's scroll pane rather than the inner component that
    // accept matched.
    if (this !is EditorComponentImpl) return this
    return editor.scrollPane
  }

  private fun Window.isWindowOrItsAncestorModal(): Boolean {
    // Recurses through the owner chain. It returns true at the first modal Dialog and false once a
    // window has no owner.
    if (this is Dialog && isModal) return true
    val owner = owner ?: return false
    return owner.isWindowOrItsAncestorModal()
  }

  companion object {
    // masks applied by position to the packed string table
    private val PACKED_MASKS = intArrayOf(34, 4, 110, 66, 96, 113, 48)

    // per-string key offsets, selected by the first char of an entry
    private val STRING_KEYS = intArrayOf(
      26, 162, 252, 154, 216, 32, 149, 81, 242, 240, 51, 214, 111, 10, 93, 182,
      72, 228, 167, 130, 198, 38, 142, 140, 147, 197, 110, 17, 255, 178, 235, 48,
      114, 135, 117, 23, 253, 196, 226, 245, 193, 170, 230, 247, 41, 19, 91, 119,
      42, 236, 241, 172, 249, 20, 202, 120, 126, 209, 185, 145, 166, 211, 225, 7,
      152, 180, 251, 217, 54, 153, 12, 79, 82, 95, 206, 128, 68, 174, 98, 45,
      148, 57, 194, 89, 14, 27, 76, 221, 215, 112, 139, 199, 189, 92, 85, 77,
      115, 71, 138, 143, 83, 37, 159, 141, 219, 55, 61, 118, 218, 191, 105, 11,
      100, 164, 234, 155, 179, 176, 239, 97, 94, 184, 175, 30, 103, 39, 28, 137,
      60, 146, 168, 237, 113, 203, 34, 150, 49, 0, 1, 171, 157, 220, 73, 52,
      43, 231, 102, 208, 243, 47, 31, 229, 244, 190, 204, 127, 87, 222, 250, 66,
      187, 74, 160, 201, 163, 133, 207, 107, 232, 56, 144, 63, 195, 24, 22, 35,
      116, 18, 4, 75, 84, 192, 65, 21, 5, 69, 13, 227, 64, 44, 9, 25,
      33, 224, 165, 6, 151, 210, 50, 8, 183, 158, 186, 67, 46, 86, 108, 101,
      233, 88, 131, 36, 104, 188, 16, 125, 134, 2, 62, 99, 123, 106, 15, 169,
      212, 213, 238, 132, 53, 177, 96, 200, 156, 254, 109, 173, 121, 80, 122, 181,
      248, 136, 161, 70, 124, 90, 129, 40, 59, 246, 78, 58, 3, 223, 29, 205)

    /**
     * PACKED_MASKS is declared above this line because unpackStrings reads it while the companion
     * is being initialised.
     */
    private val encodedStrings: Array<String> = unpackStrings()
    /**
     * Holds one cache slot per decoded entry, filled lazily by decodeString.
     */
    private val decodedStrings = arrayOfNulls<String>(15)

    private val logger = Logger.getInstance(LuxBackendLocalBeControlBinder::class.java)

    private fun unpackStrings(): Array<String> {
      val result = ArrayList<String>(15)
      unpackInto(result, "", 14, 23)
      unpackInto(result, "", 2, 66)
      return result.toTypedArray()
    }

    // entries are stored one after another, each following one prefixed by its length
    private fun unpackInto(target: MutableList<String>, packed: String, firstLength: Int, key: Int) {
      // index starts at -1 so that the increment at the top of the loop lands on 0 for the first
      // entry. For a first length of 3, characters 0 to 2 are read, index becomes 3, packed[3]
      // supplies the next length, and the next entry starts at 4.
      var length = firstLength
      var index = -1
      while (true) {
        index++
        val chars = packed.substring(index, index + length).toCharArray()
        for (i in chars.indices) {
          // The mask cycles every seven characters, because i % 7 indexes the seven PACKED_MASKS,
          // and it is combined with the per-call key.
          chars[i] = (chars[i].code xor (key xor PACKED_MASKS[i % 7])).toChar()
        }
        target.add(String(chars).intern())
        index += length
        if (index >= packed.length) return
        length = packed[index].code
      }
    }

    private fun decodeString(index: Int, seed: Int, key: Int): String {
      // Only the low 16 bits of the mixed arguments select the cache slot, so calls with different
      // arguments can share one slot and its cached result.
      val slot = (index xor key xor 0xffff837a.toInt()) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot].toCharArray()
      val shift = STRING_KEYS[chars[0].code and 0xff]
      val mixed = seed xor key
      // The shift comes from STRING_KEYS via the entry's first character. Subtraction wraps into
      // 0..255: with a low byte of 16 and a shift of 40, the result is -24 + 256 = 232.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Rotates the 8-bit key right by 3, for example 1 becomes 32, then mixes in the
          // character just decoded. Each later even-position character therefore depends on the
          // earlier ones.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      // Caching the interned result means later calls with the same slot skip decoding entirely.
      decodedStrings[slot] = result
      return result
    }
  }
}
