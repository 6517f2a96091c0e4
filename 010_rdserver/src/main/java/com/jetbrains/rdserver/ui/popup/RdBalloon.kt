/*
 * Implements the platform Balloon interface on the backend by converting the balloon's Swing
 * content into a BeBalloon model and publishing it in the beBalloons map of the session's popup
 * model host. show() runs a series of guards, notifies listeners, converts the content under a
 * nested lifetime, attaches a position context from enrichContext, subscribes to hide requests and
 * map removals, and then inserts the model under a per-instance id. Every way of closing (hide,
 * dispose, hideWithResult from the model, or removal from the map) goes through hideAndDispose,
 * which terminates the lifetime once and so turns later calls into no-ops. Size and bounds calls
 * are ignored, and revalidation only fires updateLayout on the model.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.ide.DataManager
import com.intellij.ide.ui.ShowingContainer
import com.intellij.notification.impl.NotificationsManagerImpl
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.ex.EditorGutterComponentEx
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.ui.popup.BalloonListener
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.impl.status.InfoAndProgressPanel
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.popup.PopupFactoryImpl
import com.intellij.util.ui.PositionTracker
import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.rd.ide.model.BeBalloon
import com.jetbrains.rd.ide.model.BeEditorAnchor
import com.jetbrains.rd.ide.model.BePopupPositionEditorAnchorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorGutterContext
import com.jetbrains.rd.platform.util.getProject
import com.jetbrains.rd.ui.bedsl.util.BeUtil
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.AddRemove
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.ui.BeBackendContextProvider
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import com.jetbrains.rdserver.ui.popup.settings.RdBalloonSettings
import java.awt.Dimension
import java.awt.Point
import java.awt.Rectangle
import java.awt.event.ActionListener
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger
import javax.swing.JComponent
import javax.swing.JLayeredPane

/**
 * The session selects the popup model host and its map, and settings supplies the Swing content
 * and the options converted by settings.toBeModel().
 */
class RdBalloon(private val session: ClientAppSession, private val settings: RdBalloonSettings) : Balloon {
  /**
   * Shared map keyed by balloonRdMapId: putting a model in it publishes the balloon, and removing
   * it withdraws it. show() watches it for removal of this balloon's key.
   */
  private val beBalloons = BackendPopupModelHost.getInstance(session).uiModel.beBalloons

  /**
   * Nested in the host's lifetime, so it ends when the host ends or when hideAndDispose terminates
   * it. The converted content and both subscriptions are bound to it, and isDisposed and
   * wasFadedOut report its state.
   */
  private val lifetimeDefinition = BackendPopupModelHost.getInstance(session).defineNestedLifetime()
  private val lifetime = lifetimeDefinition.lifetime

  /**
   * The counter is static and shared by all instances, so each balloon gets its own map key,
   * starting at 1.
   */
  private val balloonRdMapId = idCounter.incrementAndGet()
  /**
   * Set only once show() has built the model. While it is null, revalidate does nothing.
   */
  private var balloonBeModel : BeBalloon? = null
  /**
   * Copy-on-write set, so a listener added while events are firing does not disturb the iteration,
   * and adding the same listener twice has no effect.
   */
  private val myPopupListeners: MutableCollection<JBPopupListener> = CopyOnWriteArraySet()
  private var myOnClickListener: ActionListener? = null
  /**
   * Blocks a second show while the balloon is up. hideAndDispose clears it, and wasFadedIn reports
   * it.
   */
  private var isShown = false
  /**
   * The content is added to this container for as long as it is shown and removed from it in
   * hideAndDispose.
   */
  private var showingContainer: ShowingContainer? = null

  /**
   * Wraps the fixed point in a static tracker, so the position is computed once rather than
   * followed.
   */
  override fun show(target: RelativePoint?, preferredPosition: Balloon.Position?) {
    show(tracker = PositionTracker.Static(target), preferredPosition = preferredPosition)
  }

  /**
   * Anchors at the pane's top-left corner with the above position. A null pane throws.
   */
  override fun show(pane: JLayeredPane?) {
    show(RelativePoint(pane!!, Point(0, 0)), Balloon.Position.above)
  }

  /**
   * Anchors at the component's midpoint. For example, a 200x80 component gives the point (100,
   * 40). A null component throws.
   */
  override fun showInCenterOf(component: JComponent?) {
    val size = component!!.size
    show(RelativePoint(component, Point(size.width / 2, size.height / 2)), Balloon.Position.above)
  }

  /**
   * Each of the four early returns (fake progress balloons, notification balloons, an already
   * shown balloon, an invisible tracker component) skips the listeners and publishing entirely. A
   * null tracker passes the visibility check, because the null-safe chain yields null, not false.
   */
  override fun show(tracker: PositionTracker<Balloon>?, preferredPosition: Balloon.Position?) {
    val key = 32211227268600L.toInt()
    logger.trace(decryptString(-1027457730 - 9500, -1027457730 - 9792, key))

    if (settings.content.getClientProperty(InfoAndProgressPanel.FAKE_BALLOON) != null) {
      logger.trace(decryptString(-1027457730 - 9499, 1027457730 - 2800, key))
      return
    }

    if (settings.content.getClientProperty(NotificationsManagerImpl.NOTIFICATION_BALLOON_FLAG) != null) {
      logger.trace(decryptString(-1027457730 - 9498, 1027457730 - 9590, key))
      return
    }

    if (isShown) {
      logger.trace(decryptString(-1027457730 - 9497, 1027457730 + 2629, key))
      return
    }

    if (tracker?.component?.isVisible == false) {
      logger.trace(decryptString(-1027457730 - 9496, 1027457730 - 6696, key))
      return
    }

    // Listeners hear beforeShown before any state changes. isShown is set before the model is
    // built.
    fireBeforeShown()
    isShown = true

    // The project is looked up from the tracker component's data context. Without a tracker it
    // stays null, and getInstance receives null.
    val project = tracker?.component?.let { DataManager.getInstance().getDataContext(it).getProject() }
    showingContainer = ShowingContainer.getInstance(project)
    showingContainer?.add(settings.content)

    // Conversion is bound to the balloon lifetime, so tracking of the content ends when the
    // balloon is hidden.
    val trackOptions = TrackOptions(session, conversionContext = BeConversionContext.POPUP)
    val balloonBackendContent = toBeModel(settings.content, trackOptions, lifetime)
    val backendContentControl = BeBehaviorControl(balloonBackendContent)
    val balloonBackendModel = BeBalloon(backendContentControl, settings.toBeModel())
    // The position context is attached before insertion into the map, so the published model
    // already carries it.
    enrichContext(balloonBackendModel, tracker, preferredPosition)
    balloonBeModel = balloonBackendModel

    // A result sent through hideWithResult closes the balloon with that ok flag. The subscription
    // ends with the lifetime.
    balloonBackendModel.hideWithResult.advise(lifetime) {
      val lambdaKey = 60509578998357L.toInt()
      if (logger.isTraceEnabled) logger.trace(decryptString(2079687690 + (-1136).toChar().code, 2079687690 + (-20259).toChar().code, lambdaKey) + it)
      hideAndDispose(it)
    }

    // This handler runs on every add or remove in the shared map, including the insertion of this
    // balloon's own model below. Only the removal of this balloon's own key closes it, with ok set
    // to false. All other changes are just logged.
    beBalloons.adviseAddRemove(lifetime) { addRemove, key, _ ->
      val lambdaKey = 47306357054730L.toInt()
      if (logger.isTraceEnabled) logger.trace(decryptString(1587257700 + 12132, -1587257700 - 21339, lambdaKey) + addRemove + decryptString(1587257700 + 12133, -1587257700 - 8370, lambdaKey) + key)
      if (key == balloonRdMapId && addRemove == AddRemove.Remove) {
        if (logger.isTraceEnabled) logger.trace(decryptString(1587257700 + 12138, -1587257700 - 23652, lambdaKey) + key)
        hideAndDispose(false)
      }
      else {
        logger.trace(decryptString(1587257700 + 12139, 1587257700 + 1242, lambdaKey))
      }
    }

    if (logger.isTraceEnabled) logger.trace(decryptString(-1027457730 - 9494, -1027457730 - -12960, key) + balloonRdMapId + decryptString(-1027457730 - 9493, 1027457730 + 10351, key))
    // Inserted only after both subscriptions exist, so a removal right after insertion is still
    // seen.
    beBalloons[balloonRdMapId] = balloonBackendModel

    // Requests an initial layout once the model is in the map.
    balloonBackendModel.updateLayout.fire(Unit)

    // Application-wide listeners are told last, after the balloon is published.
    getBalloonListener().balloonShown(this)
  }

  /**
   * Looked up on each call through the application message bus.
   */
  private fun getBalloonListener(): BalloonListener = ApplicationManager
    .getApplication()
    .messageBus
    .syncPublisher(BalloonListener.TOPIC)

  /**
   * Chooses the context kind from the tracked location. If there is no tracker, or
   * recalculateLocation returns null, no context is set. For a static tracker the component comes
   * from the relative point; otherwise it comes from the tracker.
   */
  private fun enrichContext(beBalloon: BeBalloon, tracker: PositionTracker<Balloon>?, preferredPosition: Balloon.Position?) {
    val rp = tracker?.recalculateLocation(this) ?: return

    val bePosition = BeUtil.toBePosition(preferredPosition)
    val component = when(tracker) {
      is PositionTracker.Static -> rp.originalComponent
      else -> tracker.component
    }

    // For the editor text area, a provider context is used if it is an editor context. Otherwise
    // the context is built from the editor's text control id, and the method returns without one
    // if the editor has no id for this session.
    if (component is EditorComponentImpl) {
      val positionContext = BeBackendContextProvider.getPointContext(session, rp, null)
      if (positionContext is BePopupPositionEditorContext) {
        beBalloon.context.set(positionContext)
        return
      }
      val editor = component.editor
      val textControlId = BackendEditorHost.textControlIdForSession(editor, session) ?: return
      // An anchor stored in the editor's user data ties the balloon to a text position rather than
      // to the editor as a whole. The visual position is converted to a logical line and column.
      val popupPosition = editor.getUserData(PopupFactoryImpl.ANCHOR_POPUP_POSITION)
      if (popupPosition == null) {
        beBalloon.context.set(BePopupPositionEditorContext(textControlId, bePosition))
      } else {
        val logicalPosition = editor.visualToLogicalPosition(popupPosition)
        val anchor = BeEditorAnchor(logicalPosition.line, logicalPosition.column, logicalPosition.leansForward)
        beBalloon.context.set(BePopupPositionEditorAnchorContext(anchor, textControlId, bePosition))
      }
    } else if (component is EditorGutterComponentEx) {
      // Gutter balloons attach to the logical line under the original point. A gutter whose editor
      // is not an EditorImpl, or has no text control id, gets no context.
      val editor = component.editor as? EditorImpl ?: return
      val textControlId = BackendEditorHost.textControlIdForSession(editor, session) ?: return
      val line = editor.xyToLogicalPosition(rp.originalPoint).line
      val gutterContext = BePopupPositionEditorGutterContext(line, textControlId = textControlId, position = bePosition)
      beBalloon.context.set(gutterContext)
    } else {
      // Any other component uses the provider's point context if one is returned, and otherwise
      // gets no context.
      val pointContext = BeBackendContextProvider.getPointContext(session, rp, popupPosition = bePosition)
      if (pointContext != null) {
        beBalloon.context.set(pointContext)
      }
    }
  }

  /**
   * Always zero, because size is not computed here. setBounds likewise ignores its argument.
   */
  override fun getPreferredSize(): Dimension {
    return Dimension(0, 0)
  }

  override fun setBounds(bounds: Rectangle?) {
  }

  override fun addListener(listener: JBPopupListener) {
    myPopupListeners.add(listener)
  }

  /**
   * Each listener receives its own event instance.
   */
  private fun fireBeforeShown() {
    myPopupListeners.forEach {
      it.beforeShown(LightweightWindowEvent(this))
    }
  }

  private fun fireOnClosed(isOk: Boolean) {
    myPopupListeners.forEach {
      it.onClosed(LightweightWindowEvent(this, isOk))
    }
  }

  override fun hide() {
    logger.trace(decryptString(-780128640 + -(-15513).toChar().code, 780259710 - (-4195).toChar().code, 95437688088268L.toInt()))
    hideAndDispose(false)
  }

  override fun hide(ok: Boolean) {
    val key = 135371482623924L.toInt()
    logger.trace(decryptString(-1591583010 - 15484, -1591583010 - -1142, key) + ok + decryptString(-1591583010 - 15483, -1591583010 - 15999, key))
    hideAndDispose(ok)
  }

  /**
   * The dead-lifetime check makes repeated calls harmless: once terminate() has run, later hide,
   * dispose or map-removal calls return early. Because terminate() runs before the map removal,
   * the Remove handler has already stopped listening and is not re-entered.
   */
  private fun hideAndDispose(isOk: Boolean) {
    val key = 29753783151405L.toInt()
    logger.trace(decryptString(-1750308780 - -16017, -1750308780 - -14649, key) + isOk)

    if (lifetimeDefinition.isNotAlive) {
      logger.trace(decryptString(-1750308780 - -16016, -1750308780 - -30474, key))
      return
    }

    logger.trace(decryptString(-1750308780 - -16019, -1750308780 - -9529, key))
    isShown = false
    showingContainer?.remove(settings.content)

    logger.trace(decryptString(-1750308780 - -16018, 1750308780 - 25500, key))
    lifetimeDefinition.terminate()

    // Listeners hear onClosed after the lifetime has ended, so isDisposed already returns true
    // inside their callbacks.
    fireOnClosed(isOk)

    logger.trace(decryptString(-1750308780 - -16013, 1750308780 - 11519, key) + balloonRdMapId + decryptString(-1750308780 - -16012, 1750308780 - 10798, key))
    beBalloons.remove(balloonRdMapId)

    // Disposer.dispose calls dispose() back on this object, which then returns at the liveness
    // check above.
    Disposer.dispose(this)
  }

  override fun setAnimationEnabled(enabled: Boolean) {
  }

  /**
   * True only between a successful show and the following hide.
   */
  override fun wasFadedIn(): Boolean {
    return isShown
  }

  /**
   * Both this and isDisposed read the lifetime, so they become true at hide and stay true.
   */
  override fun wasFadedOut(): Boolean {
    return !lifetime.isAlive
  }

  override fun isDisposed(): Boolean {
    return !lifetime.isAlive
  }

  /**
   * Stores the title in settings, which show() converts via settings.toBeModel().
   */
  override fun setTitle(title: String?) {
    settings.title = title
  }

  override fun dispose() {
    hideAndDispose(false)
  }

  /**
   * Fires updateLayout on the published model and does nothing before show. The tracker overload
   * ignores its tracker and does the same.
   */
  override fun revalidate() {
    balloonBeModel?.updateLayout?.fire(Unit)
  }

  override fun revalidate(tracker: PositionTracker<Balloon>) {
    balloonBeModel?.updateLayout?.fire(Unit)
  }

  fun setOnClickListener(onClickListener: ActionListener?) {
    myOnClickListener = onClickListener
  }

  /**
   * Shared by all instances: the logger, the id counter, and the tables and routines that produce
   * trace-message text.
   */
  companion object {
    // Encoded string table, unpacked once when the class is loaded
    private val encodedStrings: Array<String?>
    // Lazily filled cache of decoded strings
    private val decodedStrings: Array<String?>

    /**
     * Fills a 31-entry table with chunks, each unmasked by unmaskChunk, and allocates an empty
     * cache of the same size.
     */
    init {
      val table = arrayOfNulls<String>(31)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 7
      var offset = -1
      var mask = 111
      var lastBlock = false
      while (true) {
        offset++
        table[count++] = unmaskChunk(data.substring(offset, offset + chunkLength), mask)
        offset += chunkLength
        if (offset < dataLength) {
          // each following chunk is prefixed by its length
          chunkLength = data[offset].code
          continue
        }
        if (lastBlock) break
        data = ""
        dataLength = data.length
        chunkLength = 28
        offset = -1
        mask = 21
        lastBlock = true
      }
      encodedStrings = table
      decodedStrings = arrayOfNulls(31)
    }

    private val logger = Logger.getInstance(RdBalloon::class.java)
    private val idCounter = AtomicInteger()

    /**
     * A 256-entry table indexed by the low byte of an entry's first char. It gives the amount
     * subtracted from both running keys.
     */
    private val STRING_SHIFTS = intArrayOf(
      41, 223, 7, 149, 186, 231, 92, 48, 144, 134,
      161, 1, 80, 233, 51, 121, 179, 163, 95, 97,
      56, 130, 52, 57, 169, 18, 148, 222, 180, 199,
      31, 193, 54, 219, 12, 205, 243, 55, 98, 217,
      22, 158, 168, 99, 189, 83, 40, 241, 195, 29,
      68, 81, 151, 50, 234, 27, 125, 89, 170, 165,
      137, 154, 53, 218, 247, 191, 236, 213, 62, 37,
      196, 162, 138, 250, 76, 184, 128, 226, 25, 15,
      206, 153, 16, 118, 240, 202, 212, 178, 2, 124,
      20, 72, 119, 91, 164, 117, 239, 224, 85, 120,
      200, 87, 209, 156, 135, 192, 45, 215, 140, 155,
      108, 235, 167, 249, 26, 248, 102, 30, 75, 182,
      82, 110, 11, 44, 225, 237, 73, 173, 60, 78,
      28, 47, 21, 207, 74, 23, 245, 232, 13, 136,
      103, 210, 24, 114, 175, 105, 190, 61, 126, 96,
      39, 38, 58, 90, 9, 172, 145, 201, 177, 32,
      6, 208, 4, 160, 211, 8, 101, 152, 166, 127,
      229, 42, 84, 216, 64, 49, 131, 220, 0, 254,
      204, 139, 159, 14, 132, 185, 251, 111, 174, 17,
      228, 94, 33, 34, 143, 197, 19, 107, 63, 10,
      71, 3, 123, 113, 106, 46, 188, 146, 104, 93,
      88, 70, 79, 122, 227, 100, 150, 115, 252, 86,
      221, 238, 77, 214, 66, 253, 157, 133, 171, 116,
      43, 176, 255, 244, 129, 59, 67, 183, 242, 147,
      230, 141, 187, 112, 35, 246, 203, 109, 65, 198,
      194, 181, 36, 142, 69, 5
    )

    /**
     * XORs each char with the mask combined with a salt that repeats every seven positions, then
     * interns the result.
     */
    private fun unmaskChunk(chunk: String, mask: Int): String {
      val chars = chunk.toCharArray()
      for (index in chars.indices) {
        val salt = when (index % 7) {
          0 -> 45
          1 -> 107
          2 -> 61
          3 -> 117
          4 -> 81
          5 -> 98
          else -> 20
        }
        chars[index] = (chars[index].code xor (mask xor salt)).toChar()
      }
      return String(chars).intern()
    }

    /**
     * Maps id and key to a table slot, decodes that entry on first use and caches it, so later
     * calls for the same slot return the cached string. Even and odd positions use separate
     * running keys derived from seed xor key, and each key is updated after every char.
     */
    private fun decryptString(id: Int, seed: Int, key: Int): String {
      val index = (id xor key xor 0x4dd8) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        val shift = STRING_SHIFTS[chars[0].code and 0xff]
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - shift
        // Wraps a negative difference back into the range 0 to 255.
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Rotates the 8-bit key right by three and mixes in the decoded char, so each char
            // depends on all earlier chars at the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
