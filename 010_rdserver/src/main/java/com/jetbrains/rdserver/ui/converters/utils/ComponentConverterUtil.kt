/*
 * Copies state from Swing components onto Be-model controls: visibility, enabled, focus, tooltip,
 * margins taken from insets and borders, size constraints, and label text with mnemonic handling,
 * plus synthetic clicks and modality checks for windows. The border and size helpers consult a
 * BeConversionContext to decide whether to skip conversion. The text helpers find or strip
 * mnemonic markers and store the shortcut index on the text control. A string table filled in the
 * object's initializer is read through decryptString, which caches each decoded string by slot.
 */
package com.jetbrains.rdserver.ui.converters.utils

import com.intellij.codeInsight.codeVision.ui.popup.layouter.getCenter
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.ui.ClickListener
import com.intellij.ui.border.IdeaTitledBorder
import com.intellij.ui.border.NamedBorder
import com.intellij.util.ui.JBInsets
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeAbstractText
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeTitledBorder
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.dsl.withMinSize
import com.jetbrains.rd.ui.bedsl.dsl.withPreferredSize
import com.jetbrains.rd.ui.bedsl.util.BeUtil
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.toRichText
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import java.awt.Color
import java.awt.Component
import java.awt.Dialog
import java.awt.Dimension
import java.awt.Insets
import java.awt.Point
import java.awt.Rectangle
import java.awt.Window
import java.awt.event.InputEvent
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.RootPaneContainer
import javax.swing.SwingUtilities
import javax.swing.plaf.UIResource

internal object ComponentConverterUtil {
  /**
   * The invisibleState argument picks which ControlVisibility a non-visible component maps to; the
   * default is Hidden.
   */
  fun BeControl.initDefaultProperties(component: JComponent, invisibleState: ControlVisibility = ControlVisibility.Hidden) {
    visible.set(component.getControlVisibility(invisibleState))
    enabled.set(component.isEnabled)
    focusable.set(component.isFocusable)
    tooltip.set(component.toolTipText)
  }

  /**
   * Reads only the component's own isVisible flag, so a visible child of a hidden parent still
   * maps to Visible.
   */
  fun Component.getControlVisibility(invisibleState: ControlVisibility = ControlVisibility.Hidden) =
    if (!isVisible) invisibleState else ControlVisibility.Visible


  /**
   * True only when all four sides are exactly zero; negative insets count as non-empty.
   */
  fun Insets.isEmpty(): Boolean =
    (left == 0) && (top == 0) &&
    (right == 0) && (bottom == 0)

  /**
   * Empty insets return the receiver unchanged. JBInsets sides go through BeUtil.descale before
   * the margin is built, while plain Insets are used as they are.
   */
  fun BeControl.withMargin(insets: Insets): BeControl {
    if (insets.isEmpty()) return this

    val margin = if (insets is JBInsets) {
      BeMarginsBuilder.margin(BeUtil.descale(insets.left), BeUtil.descale(insets.top), BeUtil.descale(insets.right), BeUtil.descale(insets.bottom))
    } else BeMarginsBuilder.margin(insets.left, insets.top, insets.right, insets.bottom)
    return this.withMargin(margin)
  }

  /**
   * Unlike withMargin, this neither descales nor skips empty insets.
   */
  fun Insets.toBeMargin() = BeMarginsBuilder.margin(left, top, right, bottom)

  fun String.toBeLabel(): BeLabel {
    return BeLabel(false).apply { this.text.set(this@toBeLabel) }
  }

  /**
   * Checks run in order: a skipped context or a null border returns the control unchanged; an
   * IdeaTitledBorder becomes a BeTitledBorder using its title, its left inside inset and its
   * outside insets as a margin; NamedBorders with either status bar widget name are dropped; any
   * other border becomes a margin from its insets, which withMargin skips when they are empty.
   */
  fun BeControl.withBorder(component: JComponent, conversionContext: BeConversionContext ): BeControl {
    if (doNotConvertBorder(component, conversionContext)) return this

    val border = component.border ?: return this
    if (border is IdeaTitledBorder) {
      return this.withBorder(BeTitledBorder(border.title, border.insideInsets.left, border.outsideInsets.toBeMargin()))
    } else if (border is NamedBorder) {
      if (border.name == JBUI.CurrentTheme.StatusBar.Widget.borderName()) {
        return this
      }
      if (border.name == JBUI.CurrentTheme.StatusBar.Widget.iconBorderName()) {
        return this
      }
    }
    return withMargin(border.getBorderInsets(component))
  }

  /**
   * The first matching branch wins, so a JTree is judged only by the context and never reaches the
   * invisibility check. Toolbars and editor components are always skipped, and invisible
   * components only in TREE_GRID.
   */
  private fun doNotConvertBorder(component: Component, conversionContext: BeConversionContext): Boolean = when {
      // Special cases for components as Outer components
      component is ActionToolbar -> true
      component is EditorComponentImpl -> true
      component is JTree -> conversionContext == BeConversionContext.SCROLL_PANE
      // Do not convert invisible components
      (!component.isVisible && (conversionContext == BeConversionContext.TREE_GRID)) -> true
      // Default case
      else -> false
    }

  private fun shouldConvertSizeConstraints(conversionContext: BeConversionContext): Boolean = when(conversionContext) {
    BeConversionContext.POPUP -> true
    BeConversionContext.TREE_GRID -> true
    else -> false
  }

  /**
   * Each constraint applies only when it is explicitly set and both sides are positive. For
   * example, a preferred size of 0x40 that was set is ignored. Preferred, maximum and minimum are
   * applied in that order, each wrapping the previous result.
   */
  fun BeControl.withSizeConstraints(component: JComponent, conversionContext: BeConversionContext): BeControl {
    if (!shouldConvertSizeConstraints(conversionContext)) return this

    var control = this
    if (component.isPreferredSizeSet && isNotEmpty(component.preferredSize)) {
      control = control.withPreferredSize(component.preferredSize.width, component.preferredSize.height)
    }
    if (component.isMaximumSizeSet && isNotEmpty(component.maximumSize)) {
      control = control.withMaxSize(component.maximumSize.width, component.maximumSize.height)
    }
    if (component.isMinimumSizeSet && isNotEmpty(component.minimumSize)) {
      control = control.withMinSize(component.minimumSize.width, component.minimumSize.height)
    }
    return control
  }

  private fun isNotEmpty(dimension: Dimension): Boolean = dimension.width > 0 && dimension.height > 0

  /**
   * The mnemonic is processed first, so shortcutIndex is set for every subtype. Rich text gets the
   * foreground only when it is not a UIResource color. Labels get plain text, and other subtypes
   * keep their text.
   */
  internal fun BeAbstractText.setTextFrom(text: String?, currentForeground: Color? = null, mnemonicIndex: Int = -1) {
    val s2 = processMnemonic(text, mnemonicIndex)

    if (this is BeRichText) {
      this.text.set(s2.toRichText(currentForeground.getCustomForeground()))
    } else if (this is BeLabel) {
      this.text.set(s2)
    }
  }

  /**
   * Null text is treated as empty. Text starting with the decoded prefix (case ignored) is
   * returned untouched and shortcutIndex is left as it was. With a negative mnemonicIndex, the
   * index is taken from the markers in the text and the text is returned unchanged. With a
   * non-negative one, for example 2, shortcutIndex becomes 2 and the markers are removed.
   */
  private fun BeAbstractText.processMnemonic(text: String?, mnemonicIndex: Int): String {
    val s = text ?: ""
    if (s.startsWith(decryptString(894028470 + 12199, 894028470 - 3082, 38780153757657L.toInt()), ignoreCase = true)) return s

    val index = if (mnemonicIndex < 0) UIUtil.getDisplayMnemonicIndex(s) else mnemonicIndex
    val mnemonicText = if (mnemonicIndex >= 0) UIUtil.removeMnemonic(s) else s

    this.shortcutIndex.set(index)
    return mnemonicText
  }

  /**
   * Returns null for theme-provided UIResource colors, so only explicitly set colors carry over.
   */
  internal fun Color?.getCustomForeground() = if (this is UIResource) null else this

  /**
   * Falls back to the dataId string when controlId is empty, and to an empty string when dataId is
   * also absent.
   */
  internal fun BeControl.getControlOrDataId(): String {
    var s = controlId.value
    if (s.isEmpty()) {
      s = dataId.valueOrNull?.toString() ?: ""
    }
    return s
  }

  /**
   * Clicks at the center of bounds, or at (0,0) when bounds is null. The event is dispatched
   * through IdeEventQueue with the left-button mask and the current time.
   */
  internal fun JComponent.sendSyntheticClick(clickCount: Int, bounds: Rectangle?) {
    val point = bounds?.getCenter() ?: Point()
    val clickEvent = ClickListener.SyntheticClickEvent(this, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, point.x, point.y, clickCount, false, 1)
    IdeEventQueue.getInstance().dispatchEvent(clickEvent);
  }

  /**
   * Checks whether the component's window or one of its owners is modal,
   * or whether the window is marked as modal on its root pane.
   */
  internal fun isComponentInModalWindowLikeContext(component: Component?): Boolean = component?.run {
    // A component with no window ancestor is never treated as modal.
    val window = SwingUtilities.getWindowAncestor(component) ?: return false
    if (isWindowOrItsAncestorModal(window)) return true
    // Settings host windows count as modal
    if ((window as? RootPaneContainer)?.rootPane?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true) return true
    // Any value of this root pane client property marks the window as modal
    return ((window as? RootPaneContainer)?.rootPane ?: return false).getClientProperty(
      decryptString(234484230 - 23927, 234484230 - 26445, 70553662230793L.toInt())) != null
  } ?: false

  /**
   * Checks the modality state of the window and of all its owners up the hierarchy.
   */
  internal fun isWindowOrItsAncestorModal(window: Window): Boolean {
    // Walks the owner chain recursively and stops with false at a window without an owner.
    if (window is Dialog && window.isModal) return true
    return window.owner?.let { isWindowOrItsAncestorModal(it) } ?: false
  }

  // Per-character keys used to unpack the encrypted string table
  private val chunkKeys = intArrayOf(106, 123, 122, 52, 77, 83, 28)

  // Initial key offsets for decrypting a string, selected by its first character
  private val stringKeyOffsets = intArrayOf(
    155, 244, 97, 46, 107, 73, 26, 99, 74, 119,
    66, 115, 64, 230, 31, 100, 15, 163, 22, 206,
    214, 17, 29, 114, 212, 222, 12, 6, 187, 53,
    175, 105, 82, 137, 55, 87, 168, 157, 160, 32,
    183, 47, 135, 138, 93, 204, 172, 102, 211, 35,
    76, 181, 251, 84, 123, 60, 49, 34, 24, 19,
    161, 5, 59, 225, 10, 132, 218, 111, 224, 133,
    248, 191, 245, 223, 170, 101, 116, 221, 81, 171,
    205, 30, 86, 165, 89, 213, 154, 103, 75, 16,
    167, 25, 141, 117, 69, 210, 20, 241, 13, 2,
    164, 121, 215, 0, 126, 110, 50, 169, 200, 234,
    8, 41, 67, 92, 220, 190, 27, 44, 232, 227,
    178, 4, 72, 153, 11, 7, 219, 243, 78, 61,
    51, 71, 180, 140, 182, 56, 120, 149, 122, 186,
    229, 237, 127, 233, 247, 148, 3, 199, 216, 83,
    156, 45, 173, 150, 226, 231, 253, 38, 139, 198,
    43, 70, 62, 124, 176, 23, 37, 79, 96, 174,
    189, 125, 104, 166, 152, 57, 95, 184, 194, 151,
    250, 134, 129, 159, 162, 85, 192, 94, 242, 144,
    18, 28, 98, 36, 128, 109, 240, 58, 131, 193,
    209, 197, 1, 108, 208, 40, 217, 143, 228, 239,
    146, 113, 21, 207, 14, 65, 203, 236, 90, 9,
    42, 48, 185, 54, 39, 201, 246, 106, 255, 77,
    130, 195, 91, 196, 238, 145, 112, 63, 188, 147,
    118, 80, 254, 52, 249, 136, 252, 202, 177, 179,
    235, 88, 33, 142, 68, 158
  )

  /**
   * Holds 20 transformed strings, indexed by the slot that decryptString computes.
   */
  private val encryptedStrings: Array<String?>
  /**
   * Parallel cache, so each slot is transformed at most once and later calls return the interned
   * result.
   */
  private val decryptedStrings = arrayOfNulls<String>(20)

  /**
   * Walks each blob in length-prefixed chunks, XORs every char with blobKey xor chunkKeys[index %
   * 7], and stores the interned result in the next slot. After the first blob it switches to the
   * second blob with its own key and first chunk length, then stops.
   */
  init {
    // Unpack the encrypted string table from two length-prefixed blobs
    val strings = arrayOfNulls<String>(20)
    var count = 0
    var blob = ""
    var blobKey = 91
    var chunkLength = 6
    var offset = -1
    var secondBlob = false
    while (true) {
      // Offset starts at -1 so the first chunk begins at 0. Later, each increment steps past the
      // length char read at the end of the previous chunk.
      offset++
      val chars = blob.substring(offset, offset + chunkLength).toCharArray()
      for (index in chars.indices) {
        chars[index] = (chars[index].code xor (blobKey xor chunkKeys[index % 7])).toChar()
      }
      strings[count++] = String(chars).intern()
      offset += chunkLength
      if (offset < blob.length) {
        chunkLength = blob[offset].code
        continue
      }
      if (secondBlob) break
      blob = ""
      blobKey = 97
      chunkLength = 33
      offset = -1
      secondBlob = true
    }
    encryptedStrings = strings
  }

  private fun decryptString(id: Int, seed: Int, key: Int): String {
    // The slot comes from id xor key xor a constant, masked to 16 bits; callers pass values whose
    // slot is below 20.
    val slot = (id xor key xor 0x594) and 0xffff
    decryptedStrings[slot]?.let { return it }
    val chars = encryptedStrings[slot]!!.toCharArray()
    // The first char selects the starting offset in stringKeyOffsets.
    val keyOffset = stringKeyOffsets[chars[0].code and 0xff]
    val mixed = seed xor key
    // The even and odd keys are the low and high bytes of seed xor key minus that offset, wrapped
    // into 0..255. For example, a low byte of 10 with an offset of 30 gives -20, which becomes
    // 236.
    var evenKey = (mixed and 0xff) - keyOffset
    if (evenKey < 0) evenKey += 256
    var oddKey = ((mixed and 0xffff) ushr 8) - keyOffset
    if (oddKey < 0) oddKey += 256
    for (index in chars.indices) {
      if (index % 2 == 0) {
        chars[index] = (chars[index].code xor evenKey).toChar()
        // After each char, its key is rotated right by 3 within a byte and XORed with the decoded
        // char, so each char depends on the previous char of the same parity.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
      } else {
        chars[index] = (chars[index].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
      }
    }
    val decrypted = String(chars).intern()
    decryptedStrings[slot] = decrypted
    return decrypted
  }
}
