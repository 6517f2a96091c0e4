/*
 * Shows an icon, a status label and the host text side by side, and makes that row act as a
 * toolbar action button. A property listener on the Presentation keeps the three child labels in
 * sync with it. Mouse events update rollover and pressed flags, and getPopState turns those flags
 * into the state that drives both painting and the background color. A left-button release while
 * the pointer is over the widget runs the action through the action manager and then refreshes the
 * enclosing toolbar. Property names, the place to match and a theme color key come from a lazily
 * filled string table in the companion object.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.icons.AllIcons
import com.intellij.ide.DataManager
import com.intellij.ide.HelpTooltip
import com.intellij.ide.ui.UISettings
import com.intellij.internal.statistic.collectors.fus.ui.persistence.ToolbarClicksCollector
import com.intellij.openapi.actionSystem.ActionButtonComponent
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.ActionButtonLook
import com.intellij.openapi.actionSystem.ex.ActionManagerEx
import com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar.getHeaderBackgroundColor
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.JBColor
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.accessibility.ScreenReader
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import java.awt.AWTEvent
import java.awt.Color
import java.awt.Dimension
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.Insets
import java.awt.Rectangle
import java.awt.RenderingHints
import java.awt.event.MouseEvent
import java.awt.geom.RoundRectangle2D
import javax.swing.BorderFactory
import javax.swing.BoxLayout
import javax.swing.Icon
import javax.swing.JLabel
import javax.swing.JPanel
import org.jetbrains.annotations.Nls

/**
 * The Presentation is read once during construction and then followed through its listener; the
 * action runs only from performAction.
 */
class HostLabelDropdown(
  private val action: AnAction,
  private val place: String,
  private val presentation: Presentation,
) : JPanel(), ActionButtonComponent {

  /**
   * Records whether hostLabel is currently a child, so updateShowState only adds or removes on a
   * real change. While false, the hovered and pressed states get no background color.
   */
  private var _shouldShow: Boolean = true

  /**
   * Each child label runs its own handling first and then passes the event to
   * fixHoveringOnMainToolbar. Otherwise, events that land on a child would never reach the panel's
   * rollover and press tracking.
   */
  private val iconLabel = object : JLabel(AllIcons.Debugger.Console) {
    override fun processMouseEvent(e: MouseEvent) {
      super.processMouseEvent(e)
      fixHoveringOnMainToolbar(e)
    }
  }
  private val hostLabel = object : JLabel() {
    override fun processMouseEvent(e: MouseEvent) {
      super.processMouseEvent(e)
      fixHoveringOnMainToolbar(e)
    }
  }
  /**
   * Starts with the status taken from the Presentation's STATUS_KEY client property in init, and
   * is updated later through the listener.
   */
  private val statusLabel: StatusLabel = object : StatusLabel() {
    override fun processMouseEvent(e: MouseEvent) {
      super.processMouseEvent(e)
      fixHoveringOnMainToolbar(e)
    }
  }
  // may still be null while the JPanel constructor calls updateUI()
  private val look = ActionButtonLook.SYSTEM_LOOK

  /**
   * Set by MOUSE_ENTERED and cleared by MOUSE_EXITED. getPopState combines it with myMouseDown and
   * isEnabled.
   */
  private var myRollover: Boolean = false
  private var myMouseDown: Boolean = false

  internal val newUiBorders: Insets = JBUI.CurrentTheme.MainToolbar.Dropdown.borderInsets()

  /**
   * Has no storage of its own; it reads and writes hostLabel's text directly.
   */
  private var text: String
    get() = hostLabel.text
    set(value) {
      hostLabel.text = value
    }

  /**
   * Assigning a value goes through updateToolTipText, which picks between a plain Swing tooltip
   * and a HelpTooltip.
   */
  private var tooltipText: String?
    get() = hostLabel.toolTipText
    set(value) {
      updateToolTipText(value)
    }

  init {
    // Children are laid out left to right in the order they are added at the end of init: icon,
    // status, host text.
    layout = BoxLayout(this, BoxLayout.X_AXIS)
    isOpaque = false
    border = BorderFactory.createEmptyBorder()

    if (ExperimentalUI.isNewUI()) {
      border = JBUI.Borders.emptyTop(3)
    }

    background = JBColor.PanelBackground
    // The panel takes focus only while a screen reader is active, so the SELECTED pop state is
    // reachable only then.
    isFocusable = ScreenReader.isActive()
    // Lets processMouseEvent receive mouse events even when no mouse listener is registered on the
    // panel.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK)

    // When the Presentation has no text, hostLabel keeps its default text.
    if (presentation.text != null) {
      text = presentation.text
    }
    iconLabel.icon = presentation.icon

    // The value is destructured into a status type and a message. A non-null value of another type
    // makes this cast throw.
    val statusUpdate = presentation.getClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY) as StatusLabelUpdate?
    statusUpdate?.let { (type, message) -> statusLabel.updateStatus(type, message) }

    // Each branch compares the event's property name with a table string. Text and icon updates
    // whose new value has the wrong type return from the lambda without changing anything, while
    // the tooltip branch accepts null to clear the tooltip.
    presentation.addPropertyChangeListener {
      when {
        it.propertyName == decodeString(603184140 + 53163, 603184140 + 57021, 48700030923304L.toInt()) -> text = it.newValue as? String ?: return@addPropertyChangeListener
        it.propertyName == decodeString(603184140 + 53162, -603315210 + 58483, 48700030923304L.toInt()) -> tooltipText = it.newValue as? String
        it.propertyName == decodeString(603184140 + 53161, -603184140 - 54542, 48700030923304L.toInt()) -> iconLabel.icon = it.newValue as? Icon ?: return@addPropertyChangeListener
        // Matches against the key's toString(). New values that are not a StatusLabelUpdate are
        // ignored.
        it.propertyName == UnattendedHostMenuLabelAction.STATUS_KEY.toString() -> {
          (it.newValue as? StatusLabelUpdate)?.let { (statusType, message) ->
            statusLabel.updateStatus(statusType, message)
          }
        }
      }
    }

    // Rollover is still false at this point, so the color comes from the named theme color branch
    // of getBackgroundColor.
    background = getBackgroundColor()
    add(iconLabel)
    add(statusLabel)
    add(hostLabel)
  }

  internal fun fixHoveringOnMainToolbar(e: MouseEvent) {
    // Only for one place does a child's event get replayed into this panel's processMouseEvent.
    // Everywhere else the call does nothing.
    if (place != decodeString(1568514690 - 36277, -1568514690 + 35456, 53676932762968L.toInt())) return
    processMouseEvent(e)
  }

  /**
   * A repeated call with the same value changes nothing. Re-adding appends hostLabel at the end,
   * which restores its original last position.
   */
  fun updateShowState(shouldShow: Boolean) {
    when {
      shouldShow -> if (!_shouldShow) add(hostLabel)
      else -> if (_shouldShow) remove(hostLabel)
    }

    _shouldShow = shouldShow
  }

  override fun paintComponent(g: Graphics) {
    // The new UI uses the custom rounded fill. The classic UI hands this component, as an
    // ActionButtonComponent, to ActionButtonLook.
    if (ExperimentalUI.isNewUI()) {
      paintBackgroundNewUi(g)
      return
    }

    look.paintBackground(g, this)
  }

  private fun paintBackgroundNewUi(g: Graphics) {
    // A pop state of 0 paints nothing. The SELECTED state still paints, using the named theme
    // color.
    if (getPopState() == 0) return

    val bounds = Rectangle(size)
    val backgroundColor: Color = getBackgroundColor() ?: return
    // Drawing happens on a copy of the Graphics, disposed in finally, so the rendering hints never
    // leak into the caller's Graphics.
    val g2d: Graphics2D = g.create() as Graphics2D
    try {
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
      g2d.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE)
      val arc = JBUI.CurrentTheme.MainToolbar.Button.hoverArc().float
      g2d.color = backgroundColor
      // Fills the whole component area as a rounded rectangle, using the toolbar's hover arc for
      // both corner radii.
      g2d.fill(RoundRectangle2D.Float(bounds.x.toFloat(), bounds.y.toFloat(), bounds.width.toFloat(), bounds.height.toFloat(), arc, arc))
    }
    finally {
      g2d.dispose()
    }
  }

  override fun updateUI() {
    // In the new UI the Swing delegate is refreshed as usual. In the classic UI only the look is
    // refreshed, and look may be null here.
    if (ExperimentalUI.isNewUI()) {
      super.updateUI()
      return
    }

    look?.updateUI()
  }

  private fun updateToolTipText(description: @Nls String?) {
    // With IDE help tooltips turned off, a plain Swing tooltip is set on the panel.
    if (!UISettings.isIdeHelpTooltipEnabled) {
      setToolTipText(description)
      return
    }
    // Any earlier HelpTooltip is removed first, so tooltips never stack. A null or empty
    // description leaves no tooltip at all.
    HelpTooltip.dispose(this)

    if (!description.isNullOrEmpty()) {
      HelpTooltip()
        .setDescription(description)
        .installOn(this)
    }
  }

  private fun checkSkipPressForEvent(e: MouseEvent): Boolean {
    // Events with the meta modifier, or from any button other than the left one, never set the
    // pressed state and never trigger the action.
    if (e.isMetaDown) {
      return true
    }
    return e.button != MouseEvent.BUTTON1
  }

  /**
   * Builds the AnActionEvent with the TOOLBAR UI kind from this component's data context before
   * checking isEnabled. Usage statistics are recorded only when the action was actually performed
   * and the input event is a mouse event. Afterwards the enclosing toolbar is asked to update its
   * actions asynchronously.
   */
  private fun performAction(e: MouseEvent) {
    val dataContext: DataContext = DataManager.getInstance().getDataContext(this)
    val event: AnActionEvent = AnActionEvent.createEvent(dataContext, presentation, place, ActionUiKind.TOOLBAR, e)

    if (!isEnabled) {
      return
    }
    val result = (event.actionManager as ActionManagerEx).performWithActionCallbacks(action, event) {
      actionPerformed(event)
    }
    if (!result.isPerformed) {
      return
    }
    if (event.inputEvent is MouseEvent) {
      ToolbarClicksCollector.record(action, place, e, event.getDataContext())
    }
    ActionToolbar.findToolbarBy(this)?.updateActionsAsync()
  }

  private fun actionPerformed(event: AnActionEvent) {
    // Hides any visible HelpTooltip before the action runs.
    HelpTooltip.hide(this)
    action.actionPerformed(event)
  }

  override fun processMouseEvent(e: MouseEvent) {
    // Registered listeners run first. An event they consume leaves the rollover and pressed flags
    // unchanged.
    super.processMouseEvent(e)

    if (e.isConsumed) {
      return
    }

    val skipPress = checkSkipPressForEvent(e)
    val id = e.id
    when (id) {
      MouseEvent.MOUSE_PRESSED -> {
        if (skipPress) return
        if (!isEnabled) return

        myMouseDown = true
        repaint()
      }
      MouseEvent.MOUSE_RELEASED -> {
        if (skipPress) return
        if (!isEnabled) return

        myMouseDown = false

        // The action fires on a left-button release while the rollover flag is set. myMouseDown is
        // cleared here but is not checked.
        if (myRollover) {
          performAction(e)
        }

        repaint()
      }
      // Enter and exit update rollover whatever the button or enabled state.
      MouseEvent.MOUSE_ENTERED -> {
        myRollover = true
        repaint()
      }
      MouseEvent.MOUSE_EXITED -> {
        myRollover = false
        repaint()
      }
    }
  }

  override fun getPreferredSize(): Dimension {
    // Width follows the layout of the children. Height is always the toolbar's default minimum
    // button height.
    return Dimension(super.getPreferredSize().width, ActionToolbar.DEFAULT_MINIMUM_BUTTON_SIZE.height)
  }

  /**
   * Checked in order: PUSHED needs rollover, mouse down and enabled; POPPED needs rollover and
   * enabled; then SELECTED if focused, else NORMAL. For example, pressing and then dragging out
   * clears rollover, so the state falls back to SELECTED or NORMAL.
   */
  override fun getPopState(): Int {
    if (myRollover && myMouseDown && isEnabled) {
      return ActionButtonComponent.PUSHED
    }

    if (myRollover && isEnabled) {
      return ActionButtonComponent.POPPED
    }

    return if (this.isFocusOwner) ActionButtonComponent.SELECTED else ActionButtonComponent.NORMAL
  }

  private fun getBackgroundColor(): Color? {
    val popState = getPopState()

    // Hovered or pressed states use the header background for that state, or null while hostLabel
    // is hidden. Every other state uses a named theme color, falling back to the foreground color.
    if (popState == ActionButtonComponent.PUSHED || popState == ActionButtonComponent.POPPED) {
      if (!_shouldShow) return null
      return getHeaderBackgroundColor(this, getPopState())
    }

    return JBColor.namedColor(decodeString(462808170 + 64385, -462939240 + 62435, 76295336183411L.toInt()), JBColor.foreground())
  }

  companion object {
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    // Builds the table of encoded strings from the packed data.
    init {
      // Holds 15 slots, which decodeString fills in lazily by slot index.
      val strings = arrayOfNulls<String>(15)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 6
      var mask = 115
      var lastPart = false
      var position = -1
      while (true) {
        // Position starts at -1 and is incremented before reading, so it skips the length
        // character that follows each chunk. The first chunk's length comes from chunkLength
        // instead.
        position++
        val chunk = data.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          // The key cycles through seven values by character index and is combined with the
          // current pass's mask.
          val key = when (index % 7) {
            0 -> 56
            1 -> 4
            2 -> 34
            3 -> 123
            4 -> 114
            5 -> 124
            else -> 6
          }
          chunk[index] = (chunk[index].code xor (mask xor key)).toChar()
          index++
        } while (index < chunk.size)
        strings[count++] = String(chunk).intern()
        position += chunkLength
        // The character right after a chunk gives the length of the next chunk.
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        // A second pass runs over new data with its own start length and mask. lastPart stops the
        // loop once that pass ends.
        if (lastPart) break
        data = ""
        dataLength = data.length
        chunkLength = 11
        mask = 77
        lastPart = true
        position = -1
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(15)
    }

    // Decodes (and caches) the table entry selected by the given keys.
    private fun decodeString(slotKey: Int, seed: Int, salt: Int): String {
      // The slot must fall within 0..14, or the array access fails. Each slot is decoded at most
      // once and then served from decodedStrings.
      val slot = (slotKey xor salt xor 0xffff9993.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The key byte is looked up from the low byte of the entry's first stored character.
        val keyByte = when (chars[0].code and 0xff) {
          0 -> 226; 1 -> 87; 2 -> 118; 3 -> 17; 4 -> 252; 5 -> 39; 6 -> 91; 7 -> 254
          8 -> 251; 9 -> 23; 10 -> 20; 11 -> 224; 12 -> 179; 13 -> 139; 14 -> 186; 15 -> 154
          16 -> 72; 17 -> 22; 18 -> 97; 19 -> 52; 20 -> 201; 21 -> 70; 22 -> 173; 23 -> 144
          24 -> 0; 25 -> 11; 26 -> 171; 27 -> 54; 28 -> 212; 29 -> 209; 30 -> 111; 31 -> 65
          32 -> 123; 33 -> 132; 34 -> 172; 35 -> 246; 36 -> 237; 37 -> 222; 38 -> 208; 39 -> 75
          40 -> 142; 41 -> 51; 42 -> 7; 43 -> 43; 44 -> 88; 45 -> 136; 46 -> 166; 47 -> 141
          48 -> 204; 49 -> 158; 50 -> 137; 51 -> 84; 52 -> 98; 53 -> 105; 54 -> 1; 55 -> 138
          56 -> 121; 57 -> 198; 58 -> 41; 59 -> 26; 60 -> 214; 61 -> 163; 62 -> 90; 63 -> 79
          64 -> 92; 65 -> 215; 66 -> 89; 67 -> 80; 68 -> 225; 69 -> 130; 70 -> 2; 71 -> 108
          72 -> 193; 73 -> 96; 74 -> 236; 75 -> 63; 76 -> 24; 77 -> 146; 78 -> 30; 79 -> 207
          80 -> 134; 81 -> 31; 82 -> 46; 83 -> 56; 84 -> 38; 85 -> 220; 86 -> 205; 87 -> 176
          88 -> 62; 89 -> 94; 90 -> 188; 91 -> 106; 92 -> 114; 93 -> 178; 94 -> 231; 95 -> 174
          96 -> 247; 97 -> 33; 98 -> 200; 99 -> 156; 100 -> 28; 101 -> 85; 102 -> 143; 103 -> 168
          104 -> 8; 105 -> 242; 106 -> 45; 107 -> 64; 108 -> 116; 109 -> 36; 110 -> 233; 111 -> 161
          112 -> 181; 113 -> 155; 114 -> 128; 115 -> 74; 116 -> 241; 117 -> 117; 118 -> 243; 119 -> 103
          120 -> 197; 121 -> 83; 122 -> 177; 123 -> 140; 124 -> 49; 125 -> 125; 126 -> 55; 127 -> 165
          128 -> 3; 129 -> 230; 130 -> 124; 131 -> 14; 132 -> 127; 133 -> 255; 134 -> 151; 135 -> 194
          136 -> 18; 137 -> 162; 138 -> 210; 139 -> 82; 140 -> 183; 141 -> 19; 142 -> 240; 143 -> 203
          144 -> 66; 145 -> 196; 146 -> 184; 147 -> 4; 148 -> 169; 149 -> 120; 150 -> 99; 151 -> 227
          152 -> 44; 153 -> 245; 154 -> 150; 155 -> 48; 156 -> 29; 157 -> 122; 158 -> 250; 159 -> 213
          160 -> 167; 161 -> 235; 162 -> 191; 163 -> 160; 164 -> 217; 165 -> 16; 166 -> 101; 167 -> 59
          168 -> 115; 169 -> 148; 170 -> 145; 171 -> 228; 172 -> 159; 173 -> 157; 174 -> 37; 175 -> 81
          176 -> 61; 177 -> 67; 178 -> 248; 179 -> 50; 180 -> 57; 181 -> 104; 182 -> 126; 183 -> 27
          184 -> 221; 185 -> 131; 186 -> 110; 187 -> 223; 188 -> 5; 189 -> 229; 190 -> 164; 191 -> 102
          192 -> 135; 193 -> 32; 194 -> 253; 195 -> 109; 196 -> 107; 197 -> 185; 198 -> 180; 199 -> 15
          200 -> 71; 201 -> 187; 202 -> 35; 203 -> 25; 204 -> 95; 205 -> 149; 206 -> 244; 207 -> 78
          208 -> 216; 209 -> 182; 210 -> 69; 211 -> 68; 212 -> 60; 213 -> 9; 214 -> 239; 215 -> 13
          216 -> 100; 217 -> 249; 218 -> 189; 219 -> 58; 220 -> 199; 221 -> 34; 222 -> 129; 223 -> 47
          224 -> 234; 225 -> 232; 226 -> 10; 227 -> 219; 228 -> 206; 229 -> 192; 230 -> 40; 231 -> 218
          232 -> 113; 233 -> 73; 234 -> 147; 235 -> 77; 236 -> 175; 237 -> 6; 238 -> 238; 239 -> 190
          240 -> 153; 241 -> 12; 242 -> 211; 243 -> 170; 244 -> 21; 245 -> 53; 246 -> 86; 247 -> 76
          248 -> 152; 249 -> 119; 250 -> 93; 251 -> 112; 252 -> 42; 253 -> 202; 254 -> 133
          else -> 195
        }
        val mixed = seed xor salt
        // Subtraction wraps into 0..255. For example, a low byte of 10 with a key byte of 20 gives
        // -10, which becomes 246.
        var evenKey = (mixed and 0xff) - keyByte
        if (evenKey < 0) {
          evenKey += 256
        }
        // The odd key uses bits 8–15 of seed xor salt, wrapped the same way.
        var oddKey = ((mixed and 0xffff) ushr 8) - keyByte
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate running keys. After each character, its key rotates
        // right by 3 bits within a byte and is xored with the decoded character, so every
        // character depends on the earlier ones of the same parity. For example, a key of 1
        // rotates to 32 before the xor.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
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
