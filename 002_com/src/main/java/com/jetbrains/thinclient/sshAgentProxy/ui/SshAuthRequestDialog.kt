/*
 * Builds the modal dialog that asks whether an SSH authentication request from a local process may
 * use key forwarding, and writes the choices back into an AuthDialogState. The constructor
 * assembles a Kotlin UI DSL panel whose controls are bound to the state's connection parameters.
 * Nothing reaches the state until applyChangesToState runs DialogPanel.apply. A shared boolean
 * property drives a link that shows or hides the requester's command line, and resizes the window
 * when it does. Every user-visible text comes from the message bundle, with keys produced by a
 * cached table decoder in the companion.
 */
package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.icons.AllIcons
import com.intellij.openapi.observable.properties.AtomicProperty
import com.intellij.openapi.ui.DialogBuilder
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.IntelliJSpacingConfiguration
import com.intellij.ui.dsl.builder.RightGap
import com.intellij.ui.dsl.builder.TopGap
import com.intellij.ui.dsl.builder.bindItem
import com.intellij.ui.dsl.builder.bindText
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.builder.selected
import com.intellij.ui.dsl.builder.toMutableProperty
import com.intellij.ui.dsl.builder.toNullableProperty
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.ForwardingType
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import java.awt.BorderLayout
import java.awt.Dimension
import java.awt.Window
import java.nio.file.Files
import java.nio.file.Path
import javax.swing.JPanel
import javax.swing.JTextArea
import javax.swing.ScrollPaneConstants
import javax.swing.SwingUtilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SshAuthRequestDialog(
  private val coroutineScope: CoroutineScope,
  private val authDialogState: AuthDialogState,
  requesterProcess: SshRequesterProcessInfo,
) : DialogBuilder() {

  /**
   * Shared by the toggle link and the command-line scroll pane. Both subscribe with afterChange,
   * so one set() updates the link text and the pane's visibility together. It starts hidden.
   */
  private val commandLineVisible = AtomicProperty(false)

  /**
   * Kept so applyChangesToState can push the bound values; the root panel handed to setCenterPanel
   * only wraps it.
   */
  private val dialogPanel: DialogPanel

  init {
    // The wrapper panel becomes the dialog content, while the inner DSL panel holds the bindings
    // and validators.
    val (rootPanel, createdDialogPanel) = createAuthRequestPanel(authDialogState, requesterProcess)
    this@SshAuthRequestDialog.dialogPanel = createdDialogPanel

    setCenterPanel(rootPanel)

    addCancelAction().setText(PlatformFrontendSplitBundle.message(decrypt(-1833631829, 1833656988, 63356896236368L.toInt())))
    addOkAction().setText(PlatformFrontendSplitBundle.message(decrypt(-1833631828, -1833660410, 63356896236368L.toInt())))
    setTitle(PlatformFrontendSplitBundle.message(decrypt(-1833631827, 1833662839, 63356896236368L.toInt())))
  }

  /**
   * Copies the UI values into authDialogState through the DSL bindings: forwarding type, key path
   * and access type. Until this runs, edits stay only in the components.
   */
  fun applyChangesToState() {
    dialogPanel.apply()
  }

  private fun createAuthRequestPanel(authDialogState: AuthDialogState, requesterProcess: SshRequesterProcessInfo): Pair<JPanel, DialogPanel> {
    val dialogPanel = panel {
      row {
        label(PlatformFrontendSplitBundle.message(decrypt(1570816241, -1570816233, 64027801644038L.toInt())))
      }
      panel {
        // Sets the vertical gap between components to zero so the PID and executable rows sit
        // tightly under the heading.
        val spacingConfiguration = object : IntelliJSpacingConfiguration() {
          override val verticalComponentGap: Int = 0
        }
        customizeSpacingConfiguration(spacingConfiguration) {
          row {
            comment(PlatformFrontendSplitBundle.message(decrypt(-1140041416, -1140058621, 33085273142739L.toInt()))).gap(RightGap.SMALL)
            label("${requesterProcess.pid}")
          }
          row {
            comment(PlatformFrontendSplitBundle.message(decrypt(-163668146, -163651830, 47777379857314L.toInt())))
              .gap(RightGap.SMALL)
            label("${requesterProcess.executable}")
          }
        }
      }
      // The radio buttons are bound as a group to connectionParams.forwardingType, so selecting a
      // button picks the matching ForwardingType value on apply.
      buttonsGroup("") {
        row {
          radioButton(PlatformFrontendSplitBundle.message(decrypt(811183506, 811202220, 63882532356476L.toInt())), ForwardingType.LocalAgent)
            .gap(RightGap.SMALL)
          icon(AllIcons.General.ContextHelp).applyToComponent {
            toolTipText = PlatformFrontendSplitBundle.message(decrypt(825914582, -825911109, 111895957067831L.toInt()))
          }
        }
        row {
          val keySelectedRadioButton = radioButton(PlatformFrontendSplitBundle.message(decrypt(-931490804, 931475293, 7603023591662L.toInt())), ForwardingType.SpecifiedKey).gap(RightGap.SMALL)
          val keyPathComponent = textFieldWithBrowseButton(PlatformFrontendSplitBundle.message(decrypt(-931490803, -931489982, 7603023591662L.toInt())))
            .align(AlignX.FILL)
            .onChanged {
              // Typing or browsing a path selects the specified-key option, so a path is never
              // left filled in while the local agent stays selected.
              keySelectedRadioButton.selected(true)
            }
            .validationOnApply {
              // This reads the state's stored forwardingType, not the radio button currently
              // shown. With any other type the field is not checked at all.
              val isKeySelected = authDialogState.connectionParams.forwardingType == ForwardingType.SpecifiedKey

              if (!isKeySelected) return@validationOnApply null

              val writtenPath = it.text
              // The auto-detected path is passed in so an empty field can still pass when that key
              // exists on disk.
              validateKeyPathInput(writtenPath, authDialogState.connectionParams.autodetectedKeyPath)
            }
            .bindText(authDialogState.connectionParams::keyPath)
          // keyPathSync runs on the IO dispatcher in the dialog's coroutine scope, taking the
          // state and the text field component.
          coroutineScope.launch(Dispatchers.IO) { keyPathSync(authDialogState, keyPathComponent) }
        }
      }.bind((authDialogState.connectionParams::forwardingType).toMutableProperty(), ForwardingType::class.java)

      // accessType is nullable, so toNullableProperty adapts it for the combo box, which lists
      // every ProvideAccessType entry.
      row(PlatformFrontendSplitBundle.message(decrypt(116523741, -116535644, 1627676061224L.toInt()))) {
        comboBox(ProvideAccessType.entries)
          .align(AlignX.FILL)
          .bindItem((authDialogState::accessType).toNullableProperty())
      }.topGap(TopGap.SMALL)

      row {
        link(linkText()) {
          // Flips the shared property; the listeners below then relabel the link and show or hide
          // the command line.
          val prevVisible = commandLineVisible.get()
          commandLineVisible.set(!prevVisible)
        }.applyToComponent {
          // Relabels the link after each toggle, because linkText was read only once when the link
          // was built.
          commandLineVisible.afterChange {
            text = linkText()
          }
        }
      }
    }

    val rootPanel = JPanel(BorderLayout()).apply {
      add(dialogPanel, decrypt(71083781, 71099923, 17643654548475L.toInt()))

      // When no process tree is given, the full command line is shown instead, with word wrapping
      // and no horizontal scrolling.
      val fullCommandLineDisabled = requesterProcess.processTree == null
      val text = requesterProcess.processTree ?: requesterProcess.fullCommandLine

      val textarea = JTextArea(text).apply {
        // A process tree is shown unwrapped and scrolls horizontally as needed; the single command
        // line wraps at word boundaries.
        lineWrap = fullCommandLineDisabled
        wrapStyleWord = fullCommandLineDisabled
        rows = 5
        isEditable = false
      }

      val scrollpane = ScrollPaneFactory.createScrollPane(textarea, true).apply {
        isVisible = commandLineVisible.get()
        // The handler does nothing until the pane is inside a window that is showing. After
        // toggling, it revalidates and sets the window height to its new preferred height, so the
        // window grows or shrinks with the text. The width is kept.
        commandLineVisible.afterChange { shouldBeVisible ->
          val window: Window = SwingUtilities.windowForComponent(this) ?: return@afterChange
          if (!window.isShowing) return@afterChange
          isVisible = shouldBeVisible
          this.revalidate()
          window.revalidate()
          val newWindowHeight = window.preferredSize.height
          window.setSize(window.width, newWindowHeight)
        }
        horizontalScrollBarPolicy = if (fullCommandLineDisabled) ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER else ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED
        verticalScrollBarPolicy = ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED
      }

      add(scrollpane, decrypt(71083787, -71092123, 17643654548475L.toInt()))

      // A height of -1 fixes only a 450-pixel minimum width.
      minimumSize = Dimension(450, -1)
    }

    return rootPanel to dialogPanel
  }

  /**
   * Returns null when the input is acceptable, else an error. An empty field passes only if an
   * auto-detected path is known and exists. Otherwise the typed path must name an existing file,
   * so a typed path that is missing fails even when the detected key exists.
   */
  private fun validateKeyPathInput(
    writtenPath: String,
    autoDetectedKeyPath: String?,
  ): ValidationInfo? {
    // An empty field is accepted when the auto-detected key exists
    if (writtenPath.isEmpty() && autoDetectedKeyPath != null && Files.exists(Path.of(autoDetectedKeyPath))) {
      return null
    }

    if (Files.exists(Path.of(writtenPath))) {
      return null
    }
    return ValidationInfo(PlatformFrontendSplitBundle.message(decrypt(-589983853, 589973997, 47447093683040L.toInt())))
  }

  /**
   * Picks one of two bundle messages depending on whether the command line is currently shown.
   */
  private fun linkText(): String {
    val isVisible = commandLineVisible.get()
    return when {
      isVisible -> PlatformFrontendSplitBundle.message(decrypt(-1665345644, -1665345183, 27579650374476L.toInt()))
      else -> PlatformFrontendSplitBundle.message(decrypt(-1665345643, 1665364114, 27579650374476L.toInt()))
    }
  }

  companion object {
    // Per-character masks applied while unpacking the encrypted string table
    private val CHUNK_MASKS = intArrayOf(77, 65, 43, 42, 27, 79, 70)

    // Substitution table selecting the key offset from the first encrypted character
    private val KEY_TABLE = intArrayOf(
      78, 208, 248, 75, 196, 90, 171, 249, 11, 50,
      244, 209, 35, 34, 0, 52, 36, 142, 43, 23,
      179, 192, 174, 55, 137, 182, 49, 4, 8, 231,
      15, 100, 241, 170, 236, 124, 148, 27, 172, 183,
      250, 176, 184, 135, 25, 108, 129, 139, 251, 138,
      118, 103, 136, 97, 152, 239, 114, 246, 41, 101,
      38, 199, 31, 115, 198, 211, 202, 95, 212, 121,
      86, 92, 141, 185, 113, 96, 28, 197, 32, 224,
      83, 13, 29, 85, 220, 154, 175, 10, 53, 93,
      127, 26, 7, 130, 63, 207, 94, 222, 162, 62,
      235, 61, 84, 68, 253, 247, 206, 24, 33, 190,
      40, 2, 56, 37, 228, 187, 215, 210, 19, 70,
      191, 131, 223, 102, 146, 147, 112, 200, 242, 12,
      22, 151, 181, 217, 201, 98, 104, 205, 221, 109,
      213, 46, 82, 227, 144, 195, 140, 1, 163, 230,
      30, 203, 161, 107, 66, 59, 122, 58, 73, 76,
      173, 188, 243, 71, 204, 77, 177, 167, 216, 157,
      79, 153, 21, 87, 232, 9, 111, 149, 194, 42,
      128, 16, 125, 51, 89, 159, 226, 74, 54, 45,
      99, 240, 116, 218, 3, 168, 48, 252, 143, 214,
      133, 17, 65, 169, 81, 238, 126, 229, 106, 255,
      57, 158, 134, 225, 110, 155, 219, 119, 6, 186,
      145, 123, 64, 178, 44, 5, 39, 189, 91, 67,
      132, 20, 105, 166, 80, 69, 234, 150, 47, 117,
      14, 165, 156, 164, 193, 245, 18, 120, 72, 254,
      60, 88, 180, 233, 160, 237,
    )

    /**
     * Both tables hold 35 slots, filled by index: one for the packed entries, one for decoded
     * results cached on first use.
     */
    private val encryptedStrings = arrayOfNulls<String>(35)
    private val decryptedStrings = arrayOfNulls<String>(35)

    /**
     * The second call starts at the count returned by the first, so its entries follow the first
     * batch in the table.
     */
    init {
      val count = unpackStrings("", '\u000e'.code, 49, 0)
      unpackStrings("", '9'.code, 106, count)
    }

    // Splits a blob of length-prefixed chunks into the encrypted string table
    private fun unpackStrings(blob: String, firstLength: Int, key: Int, start: Int): Int {
      var count = start
      var chunkLength = firstLength
      // The position starts at -1 because the loop increments before reading. The first chunk's
      // length comes from firstLength, and each later chunk's length is the character just after
      // the previous chunk, which the increment then skips.
      var position = -1
      while (true) {
        position++
        val chars = blob.substring(position, position + chunkLength).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (key xor CHUNK_MASKS[j % 7])).toChar()
        }
        // Each character is XORed with key XOR a mask chosen by j mod 7, so the masks repeat every
        // seven characters.
        encryptedStrings[count++] = String(chars).intern()
        position += chunkLength
        if (position >= blob.length) return count
        chunkLength = blob[position].code
      }
    }

    // Decodes a string of the table on first use and caches it
    private fun decrypt(indexKey: Int, keyMix: Int, seed: Int): String {
      // The table index is the low 16 bits of the three XORed values, so callers pass mixed
      // constants rather than plain indices.
      val index = (indexKey xor seed xor 0xffffacf8.toInt()) and 0xffff
      val cached = decryptedStrings[index]
      if (cached != null) return cached
      val chars = encryptedStrings[index]!!.toCharArray()
      // The first stored character, masked to a byte, picks an offset from KEY_TABLE. That offset
      // is subtracted from both starting keys.
      val offset = KEY_TABLE[chars[0].code and 0xff]
      val mixed = keyMix xor seed
      // The low byte of keyMix XOR seed keys even positions and the next byte keys odd positions,
      // each reduced by the offset mod 256. For example, a low byte of 10 with an offset of 30
      // gives -20, which becomes 236.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // Rotates the 8-bit key right by three bits, then XORs in the character just decoded.
          // Each key therefore depends on the previous decoded character of the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // The interned result is stored in decryptedStrings, so later calls with the same index
      // return it without decoding again.
      val result = String(chars).intern()
      decryptedStrings[index] = result
      return result
    }
  }
}
