/*
 * Builds the remote UI model for a NewItemSimplePopupPanel. convert walks the panel's Swing tree
 * depth-first, converts every JComponent, and takes the first text box and the first tree grid it
 * finds. Enter in the text box runs the panel's apply action. When the grid has at least two
 * top-level rows, Up and Down in the text box also cycle the grid selection, a double-click on the
 * grid applies, and the two controls are stacked vertically. Otherwise the text box alone is
 * returned, or a bundle label whose key decryptString builds from the companion's tables.
 */
package com.jetbrains.rdserver.ui.converters.custom

import com.intellij.ide.ui.newItemPopup.NewItemSimplePopupPanel
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeScrollSettings
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.ui.bedsl.extensions.descendants
import com.jetbrains.rd.ui.bedsl.extensions.descendantsOfType
import com.jetbrains.rd.ui.bedsl.withCustomShortcut
import com.jetbrains.rd.ui.bedsl.withDoubleClick
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.ui.converters.RdConverter
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel

import javax.swing.JComponent

/**
 * Converter used for NewItemSimplePopupPanel; it builds a new control tree on every convert call
 * and keeps no state of its own.
 */
internal class NewItemSimplePopupPanelConverter : RdConverter<NewItemSimplePopupPanel> {
  override fun convert(
    component: NewItemSimplePopupPanel,
    trackOptions: TrackOptions,
    lifetime: Lifetime,
  ): BeControl {

    // Each JComponent found is converted and expanded with its descendants, so a text box or grid
    // nested inside another converted control is still found.
    val components = TreeTraverse
      .descendantsDfs(component) { parent -> parent.components.mapNotNull { child -> child as? JComponent }.asSequence() }
      .map { it.toBeModel(trackOptions, lifetime).descendants() }
      .flatten()
    val textBox = components.filterIsInstance<BeTextBox>().firstOrNull()
    // The safe calls skip styling when the panel has no text box.
    textBox?.validationStyle?.set(ValidationStyle.InnerBorder)

    val treeGrid = components.filterIsInstance<BeTreeGrid>().firstOrNull()

    // Stays null when there is no text box, and that null decides which control is returned below.
    val textBoxBehaviorWrapper = textBox?.withCustomShortcut(lifetime, CommonShortcuts.ENTER, true) {
      component.applyAction.consume(null)
    }

    // Two checks that together mean at least two rows: with 0 or 1 row the grid is dropped and the
    // final return is used.
    if (treeGrid != null && treeGrid.fakeRoot.children.isNotEmpty() && treeGrid.fakeRoot.children.size != 1) {
      // Without a text box there is nothing to carry the arrow keys, so the grid is returned with
      // no shortcuts or double-click handler.
      if (textBoxBehaviorWrapper == null) {
        return treeGrid
      }
      // Keeps the row that Up or Down selects scrolled into view.
      treeGrid.configuration.autoScroll.set(BeScrollSettings.AUTOSCROLL_TO_SELECTION)

      // Snapshot taken once, so rows added to the grid later are not part of the Up/Down cycle.
      val treeGridLines = treeGrid.descendantsOfType<BeTreeGridLine>().toList()

      textBoxBehaviorWrapper
        .withCustomShortcut(lifetime, CommonShortcuts.getMoveUp(), true) {
          // Does nothing when no row is selected. Otherwise it wraps at the top: with 5 lines,
          // index 0 moves to 4.
          val selectedIndex = treeGridLines.indexOfFirst { it.isSelected.value }
          if (selectedIndex < 0) return@withCustomShortcut
          treeGridLines[selectedIndex].isSelected.value = false
          val newSelectedIndex = if (selectedIndex == 0) treeGridLines.size - 1 else selectedIndex - 1
          treeGridLines[newSelectedIndex].isSelected.value = true
        }
        .withCustomShortcut(lifetime, CommonShortcuts.getMoveDown(), true) {
          // Mirror of Up that wraps at the bottom: with 5 lines, index 4 moves to 0.
          val selectedIndex = treeGridLines.indexOfFirst { it.isSelected.value }
          if (selectedIndex < 0) return@withCustomShortcut
          treeGridLines[selectedIndex].isSelected.value = false
          val newSelectedIndex = if (selectedIndex == treeGridLines.size - 1) 0 else selectedIndex + 1
          treeGridLines[newSelectedIndex].isSelected.value = true
        }

      // A double-click applies the same way Enter does in the text box.
      val listBehaviorWrapper = treeGrid.withDoubleClick(lifetime) { component.applyAction.consume(null) }

      return verticalGrid {
        row { textBoxBehaviorWrapper }
        row { listBehaviorWrapper }
      }
    }

    // Without a text box the popup shows only a label, whose bundle key comes from decryptString.
    return textBoxBehaviorWrapper ?: label(SplitBackendBundle.message(
      decryptString(1513596360 + (-294 and 0xFFFF), 1513727430 - (-287 and 0xFFFF), 35636857338806L.toInt())))
  }

  /**
   * The tables are loaded once when the class initializes and are shared by all converter
   * instances.
   */
  private companion object {
    // Per-string offset applied to both decoding keys, chosen by the first encoded char
    private val keyOffsets = intArrayOf(
      244, 163, 108, 201, 254, 159, 220, 51, 188, 235,
      11, 0, 10, 17, 20, 241, 155, 173, 15, 98,
      36, 78, 219, 222, 8, 72, 79, 154, 57, 134,
      226, 25, 104, 137, 81, 87, 2, 170, 146, 144,
      110, 33, 76, 140, 248, 190, 67, 223, 96, 75,
      130, 12, 240, 203, 62, 138, 133, 198, 16, 77,
      196, 251, 143, 3, 53, 197, 40, 166, 135, 225,
      229, 59, 97, 180, 85, 46, 74, 100, 126, 237,
      208, 249, 158, 118, 160, 151, 174, 88, 105, 45,
      125, 114, 50, 29, 52, 92, 164, 169, 227, 207,
      68, 217, 106, 55, 70, 27, 199, 93, 80, 49,
      177, 127, 228, 54, 95, 153, 132, 14, 128, 111,
      202, 255, 84, 39, 58, 9, 184, 56, 236, 124,
      117, 26, 115, 247, 119, 150, 148, 109, 66, 103,
      147, 165, 209, 136, 131, 192, 171, 71, 129, 60,
      90, 112, 234, 186, 107, 179, 18, 243, 22, 141,
      23, 168, 224, 82, 142, 213, 63, 73, 30, 34,
      24, 193, 246, 157, 61, 187, 5, 41, 156, 113,
      178, 181, 42, 215, 28, 83, 175, 221, 231, 102,
      185, 232, 123, 48, 7, 1, 145, 194, 101, 233,
      206, 238, 149, 31, 37, 161, 122, 116, 239, 32,
      86, 69, 162, 4, 121, 35, 212, 19, 191, 91,
      43, 183, 250, 94, 21, 189, 89, 242, 216, 139,
      205, 64, 99, 167, 218, 38, 211, 176, 182, 252,
      172, 214, 253, 210, 44, 6, 204, 245, 13, 195,
      230, 47, 200, 152, 120, 65,
    )

    /**
     * Both arrays have 11 slots, indexed by the slot that decryptString computes; decryptedStrings
     * starts empty and fills lazily.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      // Splits the packed data into length-prefixed chunks and undoes the first encoding layer
      val strings = arrayOfNulls<String>(11)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 9
      var index = -1
      var seed = 8
      var secondPass = false
      // Each pass cuts out a chunk, XORs every char with seed xor a key that cycles through 7
      // fixed values by position, and stores the result. After the first source runs out, one more
      // source is read with seed 59 and a first length of 2.
      while (true) {
        index++
        val chars = data.substring(index, index + chunkLength).toCharArray()
        var pos = 0
        do {
          val key = when (pos % 7) {
            0 -> 59
            1 -> 46
            2 -> 22
            3 -> 73
            4 -> 79
            5 -> 71
            else -> 61
          }
          chars[pos] = (chars[pos].code xor (seed xor key)).toChar()
          pos++
        } while (pos < chars.size)
        strings[count++] = String(chars).intern()
        index += chunkLength
        // The char right after a chunk gives the next chunk's length; the index++ at the top of
        // the loop then steps past that char.
        if (index < dataLength) {
          chunkLength = data[index].code
          continue
        }
        if (secondPass) break
        data = ""
        dataLength = data.length
        chunkLength = 2
        index = -1
        seed = 59
        secondPass = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(11)
    }

    // Decodes a stored string on first use and caches the result
    private fun decryptString(id: Int, salt: Int, key: Int): String {
      // The slot must fall in 0..10, or the array access throws.
      val slot = (id xor key xor 0x5f10) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the first stored char picks the offset that is subtracted from both
        // starting keys.
        val offset = keyOffsets[chars[0].code and 0xff]
        val mixed = salt xor key
        // The even and odd keys come from the low and second bytes of salt xor key, wrapped into
        // 0..255. For example, a byte of 10 with offset 20 gives -10, which becomes 246.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) oddKey += 256
        for (pos in chars.indices) {
          if (pos % 2 == 0) {
            chars[pos] = (chars[pos].code xor evenKey).toChar()
            // The next key is the old key rotated right by 3 within 8 bits and XORed with the char
            // just decoded, so each char decodes using the previous char of the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[pos].code) and 0xff
          } else {
            chars[pos] = (chars[pos].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[pos].code) and 0xff
          }
        }
        // Later calls for the same slot return the cached string without decoding again.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
