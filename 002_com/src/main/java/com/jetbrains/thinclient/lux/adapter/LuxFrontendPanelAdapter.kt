/*
 * Keeps a Swing LuxFrontendPanel and its remote LxPanel model in step in both directions. The init
 * block subscribes to the model's size, cursor, graphics-configuration and local-component
 * properties and applies them to the panel. Swing listeners and the public update methods push the
 * panel's size, screen position, visibility and graphics configuration back into the model. Size
 * pushes are merged through a MergingUpdateQueue whose span comes from a registry value, and
 * painting is handed to a LuxRenderer built on the model's graphics. Every subscription ends with
 * the constructor's lifetime, and signal listeners hear about each value received from or sent to
 * the model.
 */
package com.jetbrains.thinclient.lux.adapter

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.platform.split.connection.V.C.h
import com.intellij.platform.split.connection.V.C.w
import com.intellij.platform.split.connection.V.H.n.V
import com.intellij.ui.ScreenUtil
import com.intellij.util.ui.UIUtil
import com.intellij.util.ui.update.MergingUpdateQueue
import com.intellij.util.ui.update.Update
import com.jetbrains.rd.framework.impl.startAndAdviseSuccess
import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.ide.model.LxWindow
import com.jetbrains.rd.platform.codeWithMe.lux.fromLx
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.thinclient.lux.LuxClientService
import com.jetbrains.thinclient.lux.local.LuxFrontendLocalComponentBinder
import com.jetbrains.thinclient.lux.rendering.LuxRenderer
import com.jetbrains.thinclient.lux.rendering.LuxRendererListener
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import com.jetbrains.thinclient.ui.addDisplayChangeListener
import com.jetbrains.thinclient.unattendedHost.toModel
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.event.HierarchyEvent
import javax.swing.SwingUtilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * All advice, listeners, queued coroutines and bound local components are owned by lifetime; once
 * it terminates, renderer updates and local-component bindings stop.
 */
internal class LuxFrontendPanelAdapter(
  private val lifetime: Lifetime,
  private val panel: LuxFrontendPanel,
  private val model: LxPanel,
) {
  private val logger = Logger.getInstance(javaClass)
  /**
   * Logger whose category is a fixed prefix plus the class name; when its trace level is on, each
   * outgoing setVisible, position, size and repaint call also logs a Throwable so the calling
   * stack is recorded.
   */
  private val paranoidLogger = Logger.getInstance("${decodeString(-122288310 - -20959, 122288310 - 24562, 86719806931407L)}${javaClass.name}")
  /**
   * Read once here for the queue's initial merge span; the registry listener in init keeps the
   * queue in step when the value changes later.
   */
  private val resizingTimespan = Registry.get(decodeString(-122288310 - -20961, 122288310 - 6421, 86719806931407L))
  /**
   * Created active, so queued ResizeUpdate instances run once the merge span elapses without any
   * further start call.
   */
  private val resizingQueue = MergingUpdateQueue(decodeString(-122288310 - -20960, 122288310 - 3976, 86719806931407L), resizingTimespan.asInteger(), true, MergingUpdateQueue.ANY_COMPONENT)
  private val renderer = LuxRenderer(lifetime, panel, model.graphics)

  /**
   * Looked up on every access rather than cached in a field.
   */
  private val clientService: LuxClientService
    get() = LuxClientService.getInstance()

  /**
   * Public and mutable; both notify helpers walk it in insertion order, so a listener added later
   * only hears signals raised after it was added.
   */
  val signalListeners = mutableListOf<LuxFrontendPanel.LuxComponentSignalListener>()

  /**
   * Wire statistics of this panel's entity, set by [enableStatisticsGathering].
   */
  var statisticsData: V? = null
    private set

  private fun notifyListenersReceived(signalName: String, signalValue: Any?) {
    for (listener in signalListeners) {
      listener.signalReceived(signalName, signalValue)
    }
  }

  private fun notifyListenersSent(signalName: String, signalValue: Any?) {
    for (listener in signalListeners) {
      listener.signalSent(signalName, signalValue)
    }
  }

  init {
    // Each incoming minimum size is converted with fromLx and followed by revalidate so the layout
    // picks up the new constraint.
    model.minimumSize.advise(lifetime) {
      if (logger.isTraceEnabled) {
        logger.trace("${decodeString(-535552020 - -2654, 535552020 + 3079, 17163224871607L)}$it${decodeString(-535552020 - -2649, 535552020 - 5880, 17163224871607L)}${model.location}")
      }
      notifyListenersReceived(decodeString(-535552020 - -2697, 535552020 - 12772, 17163224871607L), it)
      panel.minimumSize = it.fromLx()
      panel.revalidate()
    }
    model.maximumSize.advise(lifetime) {
      if (logger.isTraceEnabled) {
        logger.trace("${decodeString(112720200 + 56615, -112720200 - 62962, 71691481321135L)}$it${decodeString(112720200 + 56597, -112720200 - 53684, 71691481321135L)}${model.location}")
      }
      notifyListenersReceived(decodeString(112720200 + 56614, -112720200 - 39008, 71691481321135L), it)
      panel.maximumSize = it.fromLx()
      panel.revalidate()
    }
    // Unlike the minimum and maximum handlers, a preferred size change also repaints, and for
    // window models it resizes the enclosing window.
    model.preferredSize.advise(lifetime) {
      if (logger.isTraceEnabled) {
        logger.trace("${decodeString(19529430 + 42, 19529430 - 31435, 65627080763334L)}$it${decodeString(19529430 + 94, -19529430 - -6979, 65627080763334L)}${model.location}")
      }
      notifyListenersReceived(decodeString(19529430 + 43, 19529430 - 17946, 65627080763334L), it)
      panel.preferredSize = it.fromLx()
      panel.revalidate()
      panel.repaint()
      if (model is LxWindow) {
        // window.pack() sizes the window to the new preferred size; the bounds copy is then
        // clamped by ScreenUtil.fitToScreen and written back, so a window larger than the screen
        // is shrunk or moved to fit.
        SwingUtilities.windowForComponent(panel)?.let { window ->
          window.pack()
          val bounds = window.bounds
          ScreenUtil.fitToScreen(bounds)
          window.bounds = bounds
        }
      }
    }
    model.cursor.advise(lifetime) {
      notifyListenersReceived(decodeString(538304490 + 19710, -538304490 - 21191, 8473432159276L), it)
      UIUtil.setCursor(panel, it.fromLx())
    }
    panel.addComponentListener(LuxPanelResizeListener(panel))
    panel.addHierarchyListener(LuxPanelParentListener(lifetime, panel))
    // The listener is disposed with a disposable nested in lifetime, so it stops changing the
    // queue once the adapter's lifetime ends.
    resizingTimespan.addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        resizingQueue.setMergingTimeSpan(value.asInteger())
      }
    }, lifetime.createNestedDisposable())

    // Each local component in the model is bound with the lifetime the view supplies for that
    // entry, so its subscriptions and its Swing child go away when the entry is removed.
    model.localComponents.view(lifetime) { lf, _, lcModel ->
      bindLocalComponent(lf, lcModel)
    }

    // Reacts only when the showing state flips to shown; hide transitions and other hierarchy
    // changes leave the renderer untouched.
    panel.addHierarchyListener { e ->
      if (e.changeFlags and HierarchyEvent.SHOWING_CHANGED.toLong() != 0L && panel.isShowing) {
        updateRenderer()
      }
    }

    // Events whose new value is not a GraphicsConfiguration, including null, are ignored;
    // otherwise the configuration is converted with toModel and written to the model.
    panel.addPropertyChangeListener(decodeString(-122288310 - -20955, 122288310 - 22992, 86719806931407L)) { e ->
      val newGraphicsConfiguration = e.newValue as? GraphicsConfiguration ?: return@addPropertyChangeListener
      val graphicsConfigurationModel = newGraphicsConfiguration.toModel()
      if (logger.isTraceEnabled) {
        logger.trace("${decodeString(-2036041380 + 33540, -2036041380 - -27437, 56343417005224L)}$model${decodeString(-2036041380 + 33541, -2036041380 - -2049, 56343417005224L)}$graphicsConfigurationModel")
      }
      model.graphicsConfiguration.set(graphicsConfigurationModel)
    }
    // A display change can arrive off the EDT, so the work is posted there; a panel with no
    // graphics configuration yet is skipped.
    addDisplayChangeListener(lifetime) {
      UIUtil.invokeLaterIfNeeded {
        val graphicsConfiguration = panel.graphicsConfiguration ?: return@invokeLaterIfNeeded
        val graphicsConfigurationModel = graphicsConfiguration.toModel()
        if (logger.isTraceEnabled) {
          logger.trace("${decodeString(451274010 - 40414, 451274010 - 29692, 132662498598898L)}$model${decodeString(451274010 - 40413, 451274010 - 35910, 132662498598898L)}$graphicsConfigurationModel")
        }
        model.graphicsConfiguration.set(graphicsConfigurationModel)
      }
    }
    // Both the property-change path and the display-change path end here, as does any
    // configuration set on the model elsewhere, so each new value refreshes the renderer.
    model.graphicsConfiguration.advise(lifetime) {
      updateRenderer()
    }
  }

  /**
   * The listener is tied to the caller's lifetime, not the adapter's, so it can be removed earlier
   * than the adapter itself.
   */
  fun addRendererListener(lifetime: Lifetime, listener: LuxRendererListener) {
    renderer.listeners.addUnique(lifetime, listener)
  }

  /**
   * The signal is reported first; when becoming visible the renderer is refreshed before
   * model.visible is set, while hiding sets the model without touching the renderer.
   */
  fun setVisible(v: Boolean) {
    val key = 67565064663063L
    if (logger.isTraceEnabled) {
      logger.trace("${decodeString(-934135890 - -12621, 934135890 + 2906, key)}${model.visible.valueOrNull}${decodeString(-934135890 - -12620, 934135890 - 8015, key)}$v${decodeString(-934135890 - -12599, 934135890 - 15510, key)}${model.location}")
    }
    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }
    notifyListenersSent(decodeString(-934135890 - -12598, 934135890 + 12349, key), v)
    if (v) {
      updateRenderer()
    }
    model.visible.set(v)
  }

  /**
   * Each instance has its own identity object, but canEat accepts any other ResizeUpdate, so a
   * burst of resizes within one merge span collapses into a single run; because
   * doUpdateSizeForModel reads panel.size when it runs, the survivor always sends the latest size.
   */
  private inner class ResizeUpdate : Update(Any()) {
    override fun run() {
      // Runs on the EDT with any modality, so the size still reaches the model while a modal
      // dialog is open.
      launchOnEDT {
        doUpdateSizeForModel()
      }
    }

    override fun canEat(update: Update): Boolean = update is ResizeUpdate
  }

  /**
   * Reports false until the model has received a visibility value.
   */
  fun isVisible() = model.visible.valueOrDefault(false)

  /**
   * Throws IllegalArgumentException unless clientService.wireStats is non-null and its V() result
   * equals w.PerEntity; only then is statisticsData filled from the model's rdid.
   */
  fun enableStatisticsGathering() {
    val wireStats: h? = clientService.wireStats
    if (wireStats?.V() != w.PerEntity) {
      throw IllegalArgumentException(decodeString(-1042006500 + 45182, -1042006500 + 35436, 31328533427818L))
    }
    this.statisticsData = clientService.wireStats!!.V(model.rdid)
  }

  fun updatePositionForModel() {
    val key = 27559069040387L
    // Component.locationOnScreen needs the panel to be showing, so callers must invoke this only
    // while it is on screen.
    val screenLocation = panel.locationOnScreen
    notifyListenersSent(decodeString(1736153220 - 45202, 1736153220 - 47756, key), screenLocation.toLx())
    if (logger.isTraceEnabled) {
      logger.trace("${decodeString(1736153220 - 45199, 1736022150 + 61836, key)}${model.position.valueOrNull}${decodeString(1736153220 - 45200, -1736022150 - 63100, key)}${screenLocation.toLx()}${decodeString(1736153220 - 45203, -1736153220 + 40236, key)}${model.location}")
    }
    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }
    model.position.set(screenLocation.toLx())
  }

  /**
   * Skips when the converted panel size already equals the model's size. Example: the first call
   * with an 800x600 panel while model.size is null sends at once; a later change to 810x600 with a
   * nonzero merge span is queued and sent after the span.
   */
  fun updateSizeForModel() {
    val newPanelSize = panel.size.toLx()
    if (newPanelSize == model.size.valueOrNull) return

    val forcedSizeChange = model.size.valueOrNull == null // no size has been sent yet

    // With frontend-driven layout, the first real size change also makes a hidden panel visible,
    // which in turn refreshes the renderer.
    if (model.layoutSource == LuxLayoutSource.Frontend && !isVisible()) {
      setVisible(true)
    }

    // A zero registry value disables merging and sends every change synchronously.
    if (forcedSizeChange || resizingTimespan.asInteger() == 0) {
      doUpdateSizeForModel()
    }
    else {
      resizingQueue.queue(ResizeUpdate())
    }
  }

  /**
   * Reads panel.size at run time rather than the size that triggered the call; a 1x500 panel, for
   * example, sends nothing and leaves model.size unchanged.
   */
  private fun doUpdateSizeForModel() {
    val key = 138084281349841L
    val panelSize = panel.size
    // sizes of one pixel or less are not sent
    if (panelSize.width > 1 && panelSize.height > 1) {
      notifyListenersSent(decodeString(-1082769270 - 4710, -1082769270 - -11097, key), panelSize.toLx())
      if (logger.isTraceEnabled) {
        logger.trace("${decodeString(-1082769270 - 4703, -1082769270 - -987, key)}${model.size.valueOrNull}${decodeString(-1082769270 - 4708, 1082769270 - 1610, key)}${panelSize.toLx()}${decodeString(-1082769270 - 4711, 1082769270 + 3588, key)}${model.location}")
      }
      if (paranoidLogger.isTraceEnabled) {
        paranoidLogger.trace(Throwable())
      }
      model.size.set(panelSize.toLx())
    }
  }

  /**
   * executeIfAlive drops the refresh once the lifetime has terminated, so late Swing or model
   * events after disposal don't touch the renderer.
   */
  fun updateRenderer() {
    lifetime.executeIfAlive {
      renderer.updateRenderer()
    }
  }

  /**
   * The cast requires a Graphics2D; the renderer does all painting.
   */
  fun paintComponent(g: Graphics) {
    renderer.draw(g as Graphics2D)
  }

  /**
   * Launched in the lifetime's coroutine scope, so pending work is cancelled when the lifetime
   * ends.
   */
  protected fun launchOnEDT(runnable: () -> Unit): Job = lifetime.coroutineScope.launch(Dispatchers.EDT + ModalityState.any().asContextElement()) { runnable() }

  /**
   * Reports the new component, then uses the first registered binder that accepts it; if none
   * accepts, nothing is created, advised or added to the panel.
   */
  private fun bindLocalComponent(lifetime: Lifetime, lcModel: LxLocalComponent) {
    val key = 65997673735333L
    if (logger.isTraceEnabled) {
      logger.trace("${decodeString(-1206237210 - 19354, 1206237210 + 22203, key)}${lcModel::class.simpleName}${decodeString(-1206237210 - 19355, 1206237210 + 49417, key)}${model.location}")
    }
    notifyListenersReceived(decodeString(-1206237210 - 19356, 1206237210 + 27323, key), lcModel)
    val binders = LuxFrontendLocalComponentBinder.EP_NAME.extensionList
    val binder = binders.firstOrNull { binder -> binder.accept(lcModel) } ?: return

    val c = binder.bind(lifetime, lcModel, panel)
    // Bounds from the model are applied to the Swing child and revalidated, so its placement
    // always follows the host's layout rather than the panel's layout manager.
    lcModel.bounds.advise(lifetime) { bounds ->
      if (logger.isTraceEnabled) {
        logger.trace("${decodeString(1776784920 - 15189, 1776784920 - 21764, 64714790437390L)}$bounds${decodeString(1776784920 - 15132, -1776784920 - -20413, 64714790437390L)}${lcModel.location}")
      }
      // The signal name embeds the local component's location so listeners can tell several
      // children apart.
      notifyListenersReceived("${decodeString(1776784920 - 15164, 1776784920 - 33262, 64714790437390L)}${lcModel.location}${decodeString(1776784920 - 15163, 1776784920 - 17385, 64714790437390L)}", bounds)
      c.bounds = bounds.fromLx()
      c.revalidate()
    }
    lcModel.visible.advise(lifetime) { v ->
      if (logger.isTraceEnabled) {
        logger.trace("${decodeString(-1971423870 + 48435, -1971423870 + 41030, 102578675313253L)}$v${decodeString(-1971423870 + 48405, 1971423870 - 47280, 102578675313253L)}${lcModel.location}")
      }
      notifyListenersReceived("${decodeString(-1971423870 + 48434, 1971423870 - 40057, 102578675313253L)}${lcModel.location}${decodeString(-1971423870 + 48433, -1971423870 + 46624, 102578675313253L)}", v)
      c.isVisible = v
    }

    // The child is added only if the lifetime is still alive and is removed from the panel when
    // that lifetime ends.
    lifetime.bracketIfAlive({ panel.add(c) }, { panel.remove(c) })
  }

  /**
   * Sends a repaint request to the host; the callback runs only when the call succeeds, so a
   * failed or cancelled call never invokes it.
   */
  internal fun forceHostToRepaint(repaintFinishCb: (() -> Unit)? = null) {
    val key = 90360049411684L
    notifyListenersSent(decodeString(1767478950 + 59383, -1767478950 - 49767, key), null)
    if (logger.isTraceEnabled) {
      logger.trace("${decodeString(1767478950 + 59380, -1767478950 - 37830, key)}${model.location}")
    }
    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }
    model.requestRepaint.startAndAdviseSuccess(Unit) {
      if (logger.isTraceEnabled) {
        logger.trace("${decodeString(-1622515530 - 17359, -1622515530 - 12380, 19917385876528L)}${model.location}")
      }
      if (repaintFinishCb != null) {
        // When the registry flag is on, the callback is deferred to a later EDT event; otherwise
        // it runs inline on whatever thread delivers the success result.
        if (Registry.`is`(decodeString(-1622515530 - 17362, 1622515530 + 17210, 19917385876528L))) {
          SwingUtilities.invokeLater { repaintFinishCb() }
        }
        else {
          repaintFinishCb()
        }
      }
    }
  }

  /**
   * Delegates to the renderer's current bitmap size.
   */
  internal fun getBitmapSizeInBytes(): Long = renderer.bitmapSizeInBytes

  /**
   * Class simple name, a fixed separator and the panel's luxId.
   */
  override fun toString(): String {
    return "${javaClass.kotlin.simpleName}${decodeString(1626054420 + 54253, -1626054420 - 40615, 86460360535038L)}${panel.luxId}"
  }

  companion object {
    // Encrypted string table; entries are decoded on first use by decodeString
    private val encryptedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    /**
     * Cycled by character position modulo 7 while unpacking segments, combined with the segment's
     * own key.
     */
    private val CHUNK_MASK = intArrayOf(91, 79, 36, 91, 64, 89, 53)

    /**
     * Indexed by the low byte of an entry's first character to get the base offset that
     * decodeString subtracts from both of its keys.
     */
    private val KEY_TABLE = intArrayOf(
      209, 27, 200, 79, 178, 22, 246, 11, 139, 236,
      105, 69, 3, 110, 18, 82, 207, 98, 37, 68,
      16, 1, 165, 219, 148, 152, 102, 123, 140, 160,
      46, 72, 80, 119, 128, 13, 234, 215, 254, 74,
      2, 103, 124, 229, 187, 21, 145, 251, 65, 193,
      203, 134, 115, 201, 247, 143, 191, 81, 100, 53,
      121, 171, 30, 40, 202, 85, 12, 195, 70, 190,
      117, 127, 116, 198, 137, 125, 189, 64, 242, 159,
      60, 240, 47, 168, 162, 33, 176, 166, 182, 222,
      206, 232, 71, 173, 87, 4, 220, 97, 144, 170,
      76, 175, 109, 224, 243, 184, 5, 7, 39, 174,
      99, 233, 225, 185, 6, 248, 108, 235, 122, 106,
      114, 92, 15, 130, 150, 44, 231, 213, 181, 161,
      86, 113, 32, 129, 149, 169, 10, 73, 126, 67,
      111, 63, 61, 62, 26, 238, 179, 239, 66, 154,
      153, 210, 36, 94, 211, 91, 84, 147, 96, 241,
      42, 197, 20, 146, 186, 0, 151, 31, 58, 56,
      133, 78, 75, 104, 43, 217, 55, 245, 14, 57,
      48, 132, 35, 230, 101, 194, 227, 188, 205, 8,
      95, 157, 199, 77, 28, 17, 90, 253, 52, 24,
      192, 196, 25, 138, 83, 45, 163, 167, 34, 50,
      208, 49, 223, 41, 250, 155, 142, 54, 244, 228,
      158, 172, 221, 218, 135, 183, 19, 214, 249, 107,
      118, 23, 112, 51, 252, 204, 29, 156, 38, 237,
      180, 164, 255, 59, 89, 88, 93, 212, 9, 131,
      136, 120, 226, 177, 216, 141,
    )

    /**
     * Splits each segment into chunks; the first chunk's length comes from firstChunkLengths, and
     * each later chunk's length is the character just before it. Each character is XORed with the
     * segment key XOR CHUNK_MASK at its position, and the results fill strings in order.
     */
    init {
      val strings = arrayOfNulls<String>(55)
      var count = 0
      val segments = arrayOf("", "")
      val firstChunkLengths = intArrayOf(8, 29)
      val segmentKeys = intArrayOf(79, 28)
      for (segment in segments.indices) {
        val data = segments[segment]
        var chunkLength = firstChunkLengths[segment]
        var position = -1
        while (true) {
          position++
          val chars = data.substring(position, position + chunkLength).toCharArray()
          var index = 0
          do {
            chars[index] = (chars[index].code xor (segmentKeys[segment] xor CHUNK_MASK[index % 7])).toChar()
            index++
          } while (index < chars.size)
          strings[count++] = String(chars).intern()
          position += chunkLength
          if (position >= data.length) break
          chunkLength = data[position].code
        }
      }
      encryptedStrings = strings
      decodedStrings = arrayOfNulls(55)
    }

    /**
     * Selects an entry by XORing id with the low 32 bits of key and a fixed constant, keeping the
     * low 16 bits, and caches the decoded result so each index is processed only once.
     */
    private fun decodeString(id: Int, seed: Int, key: Long): String {
      val salt = key.toInt()
      val index = (id xor salt xor 0xffffd8e2.toInt()) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        val base = KEY_TABLE[chars[0].code and 0xff]
        // Two separate keys come from the low and second bytes of seed XOR salt, each minus the
        // table base and wrapped into 0..255; for example, a low byte of 10 with base 30 gives
        // -20, which becomes 236.
        val mixed = seed xor salt
        var evenKey = (mixed and 0xff) - base
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - base
        if (oddKey < 0) oddKey += 256
        // Even and odd positions use their own rolling key: after each character is XORed, its key
        // is rotated right by 3 within 8 bits and XORed with the decoded character. For example,
        // key 0x41 rotates to 0x28 before that XOR.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
