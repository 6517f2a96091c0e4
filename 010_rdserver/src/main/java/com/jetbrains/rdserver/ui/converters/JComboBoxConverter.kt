/*
 * Converts a Swing JComboBox into a backend combo box control and keeps the two in sync for the
 * given lifetime. convert picks an editable or non-editable model and copies the enabled flag. It
 * then attaches default property tracking and maps one client property onto the control's
 * validation result. Each item is drawn through the combo's own renderer into a fresh JList and
 * converted with toBeModel. Selection changes on the model side are written back to the Swing
 * component between the beforeModelChange and afterModelChange hooks. The companion object holds a
 * string table that decryptString decodes lazily.
 */
package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlWithValidationOnProperty
import com.jetbrains.ide.model.uiautomation.BeEditorComboBox
import com.jetbrains.ide.model.uiautomation.BeEmptyBorder
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.ui.bedsl.dsl.combobox
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.utils.ComponentPropertiesTrackerUtil

import javax.swing.JComboBox
import javax.swing.JList
import javax.swing.event.ListDataEvent
import javax.swing.event.ListDataListener

@Suppress("UNCHECKED_CAST", "RAW_TYPE_WITH_INFERRED_PARAMETERIZED_TYPE")
class JComboBoxConverter<T> : RdConverter<JComboBox<T>> {
  /**
   * The editable flag is read once here, so toggling it later does not switch the kind of control
   * that was already built.
   */
  override fun convert(component: JComboBox<T>, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    val beComboBox: BeControlWithValidationOnProperty = if (!component.isEditable) {
      getNonEditable(component, lifetime, trackOptions)
    } else {
      getEditable(component, lifetime, trackOptions)
    }

    beComboBox.enabled.set(component.isEnabled)

    ComponentPropertiesTrackerUtil.trackComponentDefaultProperties(component, trackOptions, beComboBox, lifetime)

    // When the tracked value equals the first decoded string the result is an error, and when it
    // equals the second it is a warning. A null value means passed. Because the when has no else
    // branch, any other value leaves the previous validation result in place.
    ComponentPropertiesTrackerUtil.trackComponentNamedProperty(component,
      decryptString(1559601930 + (-22260 and 0xffff), 1559601930 + (-13880 and 0xffff), 59372068259901L.toInt()),
      trackOptions, lifetime) {
      when (it) {
        decryptString(-662820990 - 12416, 662820990 + 27666, 139372351615789L.toInt()) -> beComboBox.validationResult.set(
          ValidationResult(ValidationStates.validationError)
        )
        decryptString(-662820990 - 12405, 662820990 + 30799, 139372351615789L.toInt()) -> beComboBox.validationResult.set(
          ValidationResult(ValidationStates.validationWarning)
        )
        null -> beComboBox.validationResult.set(
          ValidationResult(ValidationStates.validationPassed)
        )
      }
    }

    // The wrap happens only when the client property is exactly Boolean true; null or any other
    // value returns the control unchanged.
    return if (component.getClientProperty(
        decryptString(1559601930 + (-22265 and 0xffff), 1559601930 + (-27611 and 0xffff), 59372068259901L.toInt())) == true) {
      beComboBox.withBorder(BeEmptyBorder())
    } else {
      beComboBox
    }
  }

  private fun getEditable(
    component: JComboBox<T>,
    lifetime: Lifetime,
    trackOptions: TrackOptions
  ): BeEditorComboBox {
    // Item renderers get a TrackOptions holding only the session and false. The editor component
    // gets the caller's full trackOptions instead.
    val bdslItems = convertItems(component) { item, i ->
      val itemComponent = component.renderer.getListCellRendererComponent(JList(), item, i, false, false)!!
        .toBeModel(TrackOptions(trackOptions.session, false), lifetime)
      itemComponent
    }
    val editorComponent = component.editor.editorComponent.toBeModel(trackOptions, lifetime)
    val beEditorComboBox = BeEditorComboBox(
      editorComponent
    )
    beEditorComboBox.values.addAll(bdslItems)
    beEditorComboBox.validationStyle.set(ValidationStyle.Border)
    // Every index change coming from the model side is pushed into the Swing combo. Unlike the
    // non-editable path, this does not check modelChangeTrack first.
    beEditorComboBox.selectedIndex.change.advise(lifetime) {
      trackOptions.beforeModelChange?.invoke()
      component.selectedIndex = it
      trackOptions.afterModelChange?.invoke()
    }

    return beEditorComboBox
  }

  private fun getNonEditable(
    component: JComboBox<T>,
    lifetime: Lifetime,
    trackOptions: TrackOptions
  ): BeComboBox {
    val bdslItems = convertItems(component) { item, i ->
      val itemComponent = component.renderer
        .getListCellRendererComponent(JList(), item, i, false, false)!!
        .toBeModel(TrackOptions(trackOptions.session, false), lifetime)
      itemComponent
    }

    // The fallback runs in order: the selected item's model, then the first item, then a renderer
    // output for null at index 0. For example, with 3 items and selectedIndex -1, getOrNull
    // returns null and item 0 is shown. An empty model reaches the null render.
    val selectedItemComponent = bdslItems.getOrNull(component.selectedIndex) ?: bdslItems
      .firstOrNull()
      ?: (component.renderer
        .getListCellRendererComponent(JList(), null, 0, false, false))
        .toBeModel(trackOptions, lifetime)

    val beComboBox = lifetime.combobox(
      bdslItems,
      selectedItemComponent,
      "",
      {
        // A selection made on the model side is applied only when model change tracking is on;
        // otherwise the Swing combo keeps its selection.
        if (trackOptions.modelChangeTrack) {
          trackOptions.beforeModelChange?.invoke()
          // the provider may redirect the selection to another combo box
          val targetComboBox = trackOptions.modelChangeComponentProvider?.invoke() as? JComboBox<*> ?: component
          // The index comes from the item list built when this control was created, found by
          // equality. An item not in that list gives -1.
          targetComboBox.selectedIndex = bdslItems.indexOf(it)
          trackOptions.afterModelChange?.invoke()
        }
      },
      { it }
    )

    // The list-data listener is installed only when component changes are tracked.
    if (trackOptions.componentChangeTrack) {
      val dataListener = object : ListDataListener {
        override fun contentsChanged(e: ListDataEvent?) {
          // On a contents change, every item is rendered and converted again, and the whole list
          // is published to the backend control.
          genericTrackComponentChange(beComboBox, beComboBox, trackOptions, component) {
            publishModelChanges(trackOptions, beComboBox, convertItems(component) { item, i ->
              val itemComponent = component.renderer
                .getListCellRendererComponent(JList(), item, i, false, false)!!
                .toBeModel(TrackOptions(trackOptions.session, false), lifetime)

              itemComponent
            })
          }
        }

        // Removals and additions are ignored here, so only contentsChanged events cause a refresh.
        override fun intervalRemoved(e: ListDataEvent?) {}

        override fun intervalAdded(e: ListDataEvent?) {}

      }

      // The listener is added only while the lifetime is alive and is removed when the lifetime
      // ends, so it never outlives the control.
      lifetime.bracketIfAlive({
        component.model.addListDataListener(dataListener)
      }, {
        component.model.removeListDataListener(dataListener)
      })
    }

    return beComboBox
  }

  /**
   * Items are converted in model order from 0 to size - 1, and the index passed to the converter
   * matches the element's position. An empty model yields an empty list.
   */
  private fun <R> convertItems(component: JComboBox<T>, itemConverter: (T, Int) -> R): List<R> {
    val list = mutableListOf<R>()

    for (i in 0 until component.model.size) {
      list += itemConverter(component.model.getElementAt(i), i)
    }

    return list
  }

  companion object {
    /**
     * This array holds the encoded entries filled by init. The other array caches each decoded
     * result by the same index, and both have 11 slots.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    private val segmentKeys = intArrayOf(85, 64, 96, 110, 105, 124, 69)

    // key byte chosen by the first character of an encrypted entry
    private val keyTable = intArrayOf(
      67, 149, 254, 99, 190, 93, 148, 185, 86, 72,
      219, 243, 183, 92, 105, 209, 187, 201, 13, 45,
      33, 234, 247, 28, 87, 51, 18, 118, 65, 188,
      38, 162, 110, 50, 69, 85, 226, 30, 39, 109,
      232, 101, 17, 59, 133, 16, 141, 34, 189, 248,
      58, 165, 180, 233, 78, 42, 123, 228, 107, 156,
      117, 182, 200, 203, 144, 135, 237, 238, 151, 198,
      113, 224, 214, 184, 52, 31, 134, 197, 22, 81,
      242, 191, 62, 213, 178, 211, 12, 240, 152, 167,
      181, 19, 127, 91, 2, 29, 142, 111, 175, 71,
      172, 195, 119, 245, 122, 137, 64, 10, 54, 106,
      194, 14, 158, 210, 3, 20, 218, 138, 60, 212,
      192, 35, 4, 5, 32, 253, 0, 36, 77, 216,
      115, 246, 21, 48, 154, 103, 128, 204, 168, 176,
      231, 147, 94, 90, 68, 129, 116, 98, 44, 139,
      37, 174, 186, 153, 173, 208, 207, 26, 89, 11,
      104, 7, 223, 159, 169, 179, 205, 53, 227, 73,
      225, 241, 215, 43, 70, 220, 130, 222, 95, 41,
      202, 143, 136, 15, 171, 8, 217, 121, 157, 235,
      199, 79, 131, 84, 145, 140, 97, 25, 177, 161,
      120, 170, 96, 255, 163, 61, 108, 56, 155, 125,
      9, 196, 146, 244, 114, 164, 49, 229, 27, 193,
      126, 55, 63, 150, 132, 124, 47, 76, 40, 230,
      102, 6, 166, 66, 88, 236, 1, 82, 57, 83,
      23, 160, 250, 24, 251, 75, 80, 252, 249, 221,
      46, 206, 74, 100, 239, 112
    )

    init {
      val strings = arrayOfNulls<String>(11)
      var count = 0
      var source = ""
      var sourceLength = source.length
      var segmentLength = '\t'.code
      var offset = -1
      var mask = 20
      var secondPass = false
      // entries are stored as length-prefixed segments of two source strings
      while (true) {
        offset++
        val chars = source.substring(offset, offset + segmentLength).toCharArray()
        var j = 0
        do {
          // Each char is XORed with the pass mask combined with segmentKeys cycled by position, so
          // position 7 reuses key 0.
          chars[j] = (chars[j].code xor (mask xor segmentKeys[j % 7])).toChar()
          j++
        } while (j < chars.size)
        strings[count++] = String(chars).intern()
        offset += segmentLength
        // Past the end of a segment, the next char gives the following segment's length. When the
        // source runs out, the loop switches to the second source once, then stops.
        if (offset < sourceLength) {
          segmentLength = source[offset].code
          continue
        }
        if (secondPass) {
          break
        }
        source = ""
        sourceLength = source.length
        segmentLength = 2
        offset = -1
        mask = 98
        secondPass = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(11)
    }

    /**
     * Decoding happens at most once per index. The result is interned and cached, so later calls
     * with the same index return the cached string without decoding again.
     */
    private fun decryptString(key: Int, charKey: Int, seed: Int): String {
      // Only the low 16 bits form the index, and that index must fall in 0..10 to address the
      // 11-entry tables.
      val index = (key xor seed xor 0xffff8428.toInt()) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        val tableKey = keyTable[chars[0].code and 0xff]
        val mixed = charKey xor seed
        // Each key is a byte of charKey xor seed minus the table byte, wrapped into 0..255. For
        // example, 10 - 20 = -10, and adding 256 gives 246.
        var evenKey = (mixed and 0xff) - tableKey
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - tableKey
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate keys. Each key depends on the decoded chars at its
        // own parity, so a wrong char corrupts every later char of that parity.
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // This step rotates the key right by 3 within 8 bits and XORs in the just-decoded
            // char. For example, 9 rotated right by 3 becomes 33, and 33 xor char, masked to 8
            // bits, is the next key.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          } else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}
