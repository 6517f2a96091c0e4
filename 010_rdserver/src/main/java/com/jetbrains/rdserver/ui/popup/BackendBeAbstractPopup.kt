/*
 * Adapts the platform's AbstractPopup so a popup can be described by a BeAbstractPopup model and
 * shown by a client session rather than only as a local Swing window. Nearly every override
 * branches on whether a reflection handler was supplied: with one, the base popup keeps its normal
 * behaviour and settings are often mirrored; without one, titles, sizes, flags and placement are
 * only recorded in BePopupSettings. Each show variant picks a BePopupPositionContext, stores it
 * through trySetContext so the first context wins, and then calls show(owner). show(owner) builds
 * the model, publishes it in the session's active popups and links its removal back to cancel.
 * cancel and dispose write results into the model and, for remote sessions, remove it from the
 * active popups.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.openapi.ui.popup.PopupShowOptionsBuilder
import com.intellij.openapi.ui.popup.PopupShowOptionsImpl
import com.intellij.openapi.ui.popup.StackingPopupDispatcher
import com.intellij.openapi.wm.WindowManager
import com.intellij.ui.CaptionPanel
import com.intellij.ui.ComponentUtil
import com.intellij.ui.TitlePanel
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.popup.AbstractPopup
import com.intellij.ui.popup.PopupFactoryImpl
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.BeControlSizeCustom
import com.jetbrains.ide.model.uiautomation.ComponentId
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.ide.model.uiautomation.UIElementId
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BeComponentAnchor
import com.jetbrains.rd.ide.model.BeEditorAnchor
import com.jetbrains.rd.ide.model.BePopupPositionActiveWindowContext
import com.jetbrains.rd.ide.model.BePopupPositionComponentContext
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.ide.model.BePopupPositionDataContextContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorAnchorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorContext
import com.jetbrains.rd.ide.model.BePopupPositionFocusContext
import com.jetbrains.rd.ide.model.BePopupPositionScreenPointContext
import com.jetbrains.rd.ide.model.BePopupRelativePoint
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rd.protocol.PermittedModalityProtocolEntities
import com.jetbrains.rd.ui.bedsl.dsl.util.BeControlSizes
import com.jetbrains.rd.ui.bindable.ConverterStorage
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.lux.util.isUnderDirectTransfer
import com.jetbrains.rdserver.ui.BeBackendContextProvider
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import com.jetbrains.rdserver.ui.feelLuckUi.BeControlsFeelLuckyUiMarker
import com.jetbrains.rdserver.ui.popup.settings.BeLuxPopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupSettings
import java.awt.Component
import java.awt.Dimension
import java.awt.Point
import java.awt.Window
import java.awt.event.InputEvent
import java.util.concurrent.atomic.AtomicInteger
import javax.swing.JComponent
import javax.swing.JWindow
import javax.swing.SwingUtilities

/**
 * The provider gets to adjust settings in init before any other member can read them.
 */
open class BackendBeAbstractPopup(
  val settings: BePopupSettings,
  var popupContentProvider: BePopupContentProvider,
  private val reflectionHandler: BackendBePopupReflectionHandler? = null
) : AbstractPopup() {
  init {
    popupContentProvider.modifySettings(settings)
  }

  /**
   * A non-null reflection handler sends most overrides down the base AbstractPopup path; null
   * keeps the popup model-only.
   */
  private val isOriginalWithReflection get() = reflectionHandler != null

  /**
   * Shared by all instances: the packed string tables, their decode cache and the counter that
   * hands out popup ids.
   */
  companion object {
    // per-chunk xor mask used when unpacking the string table
    private val chunkMask = intArrayOf(74, 29, 20, 102, 86, 73, 98)

    // key table indexed by the first char of a packed string
    private val stringKeyTable = intArrayOf(
      215, 210, 98, 185, 122, 59, 209, 146, 224, 106, 157, 190, 132, 51, 4, 73,
      252, 27, 57, 145, 17, 71, 96, 200, 1, 100, 52, 248, 78, 205, 164, 79,
      55, 188, 159, 9, 163, 134, 213, 128, 138, 189, 119, 192, 127, 195, 222, 203,
      228, 206, 40, 168, 169, 239, 75, 225, 216, 33, 148, 202, 94, 250, 37, 46,
      241, 230, 74, 44, 125, 66, 10, 140, 41, 194, 86, 237, 105, 82, 54, 208,
      38, 77, 48, 49, 67, 240, 135, 162, 245, 235, 93, 60, 141, 178, 111, 242,
      255, 234, 172, 16, 0, 144, 129, 123, 43, 243, 45, 154, 91, 29, 92, 22,
      7, 201, 177, 97, 219, 116, 238, 244, 247, 211, 24, 36, 176, 20, 124, 109,
      193, 117, 220, 3, 182, 142, 68, 165, 101, 35, 246, 65, 251, 196, 155, 217,
      226, 183, 50, 61, 126, 114, 147, 15, 26, 34, 30, 173, 223, 231, 166, 214,
      118, 249, 175, 84, 69, 160, 115, 227, 130, 156, 8, 85, 103, 76, 212, 21,
      12, 89, 133, 113, 58, 253, 218, 13, 131, 181, 198, 204, 174, 191, 28, 107,
      90, 6, 87, 18, 39, 167, 72, 137, 70, 2, 80, 25, 197, 180, 152, 149,
      99, 254, 47, 233, 179, 207, 112, 23, 236, 121, 150, 184, 186, 31, 104, 88,
      95, 161, 143, 199, 19, 53, 229, 139, 108, 14, 151, 11, 158, 5, 232, 102,
      42, 153, 187, 170, 120, 110, 32, 56, 63, 64, 221, 81, 136, 83, 62, 171
    )

    /**
     * encodedStrings is filled once when the companion initializes; decodedStrings caches decoded
     * text per slot and has the same 38 slots.
     */
    private val encodedStrings: Array<String?> = unpackStrings()
    private val decodedStrings = arrayOfNulls<String>(38)

    /**
     * incrementAndGet means the first popup gets id 1, and ids stay distinct across instances for
     * the life of the process.
     */
    private val idCounter: AtomicInteger = AtomicInteger()

    /**
     * Returns whatever ConverterStorage registered under popupId for this session, but only when
     * it is a Window; anything else, or nothing, yields null.
     */
    fun getPopupWindow(popupId: Int, session: ClientAppSession): Window? {
      val newWindow = ConverterStorage.getInstance(session).tryGetComponentByDataId(popupId)
      return if (newWindow is Window) {
        newWindow
      }
      else {
        null
      }
    }

    // two packed segments of length-prefixed chunks, each with its own xor key
    private fun unpackStrings(): Array<String?> {
      // Entries from both segments go into one array in order, so segment 1's strings follow
      // segment 0's.
      val result = arrayOfNulls<String>(38)
      var count = 0
      val segments = arrayOf("", "")
      val firstChunkLengths = intArrayOf(8, 13)
      val segmentKeys = intArrayOf(87, 24)
      for (segment in segments.indices) {
        val data = segments[segment]
        // Only the first chunk of each segment has a fixed length; later lengths are read from the
        // data itself.
        var chunkLength = firstChunkLengths[segment]
        var offset = 0
        while (true) {
          val chars = data.substring(offset, offset + chunkLength).toCharArray()
          for (j in chars.indices) {
            // Character j of a chunk is XORed with the segment key combined with chunkMask[j % 7],
            // so the mask pattern repeats every seven characters and restarts with each chunk.
            chars[j] = (chars[j].code xor (segmentKeys[segment] xor chunkMask[j % 7])).toChar()
          }
          result[count++] = String(chars).intern()
          offset += chunkLength
          if (offset >= data.length) break
          // The character after a chunk is used as the raw length of the next chunk and is not
          // XORed; the loop stops once offset reaches the segment's end.
          chunkLength = data[offset].code
          offset++
        }
      }
      return result
    }

    // decodes an entry of the packed string table once and caches it
    private fun decryptString(index: Int, keySeed: Int, salt: Int): String {
      // The slot is derived from index and salt, not passed directly, and then masked to 16 bits
      // before being used as an array index.
      val slot = (index xor salt xor 0xffffd073.toInt()) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      // The shift comes from the still-encoded first character, read before the loop overwrites
      // it.
      val shift = stringKeyTable[chars[0].code and 0xff]
      val mixed = keySeed xor salt
      // Even and odd positions use separate keys built from the low and second bytes of keySeed
      // xor salt, each reduced by the shift and wrapped into 0..255. For example, a low byte of 10
      // with a shift of 200 gives -190, which becomes 66.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // After each character, its key is rotated right by 3 bits within a byte and XORed with
          // the decoded character. Later characters therefore depend on earlier ones, so a string
          // can only be decoded from its start.
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decodedStrings[slot] = decoded
      return decoded
    }
  }

  override fun addListener(listener: JBPopupListener) {
    super.addListener(listener)
    // Listeners are mirrored into settings so that show(owner) can call beforeShown without
    // relying on the base popup's listener handling.
    settings.popupListeners.add(listener)
  }

  override fun setAdText(s: String, alignment: Int) {
    // Without reflection only the settings record the ad text; the base popup never sees it.
    if (!isOriginalWithReflection) {
      settings.setAdText(s)
      return
    }
    super.setAdText(s, alignment)
  }

  override fun getTitle(): CaptionPanel {
    // Builds a new panel from settings on every call; a null or empty title gives a bare
    // CaptionPanel with no text.
    if (!isOriginalWithReflection) {
      val text = settings.title
      if (text.isNullOrEmpty()) return CaptionPanel()
      return TitlePanel(settings.titleIcon.regular, settings.titleIcon.inactive).also {
        it.setText(text)
      }
    }
    return super.getTitle()
  }

  override fun setCaption(title: String) {
    if (!isOriginalWithReflection) {
      settings.setTitle(title)
      return
    }
    // With reflection the caption goes to both the base popup and the settings, so the model and
    // the Swing title stay the same.
    super.setCaption(title)
    settings.setTitle(title)
  }

  override fun isModalContext(): Boolean {
    if (!isOriginalWithReflection) {
      return settings.isModal
    }
    return super.isModalContext()
  }

  override fun setFinalRunnable(finalRunnable: Runnable?) {
    if (!isOriginalWithReflection) {
      // The runnable is kept on the provider and run from show's removal handler, after cancel.
      popupContentProvider.finalRunnable = finalRunnable
      return
    }
    super.setFinalRunnable(finalRunnable)
  }

  override fun setRequestFocus(requestFocus: Boolean) {
    // From here through setSpeedSearchEmptyText, the settings are always updated and the base
    // popup only when reflecting.
    if (isOriginalWithReflection) {
      super.setRequestFocus(requestFocus)
    }
    settings.setRequestFocus(requestFocus)
  }

  override fun setMinimumSize(size: Dimension?) {
    if (isOriginalWithReflection) {
      super.setMinimumSize(size)
    }
    settings.setMinimumSize(size)
  }

  override fun setSpeedSearchAlwaysShown() {
    if (isOriginalWithReflection) {
      super.setSpeedSearchAlwaysShown()
    }
    settings.setSpeedSearchAlwaysShown(true)
  }

  override fun setSpeedSearchEmptyText(text: String?) {
    if (isOriginalWithReflection) {
      super.setSpeedSearchEmptyText(text)
    }
    settings.setSpeedSearchEmptyText(text)
  }

  override fun isVisible(): Boolean {
    if (isOriginalWithReflection) {
      return super.isVisible()
    }
    // Without reflection the popup counts as visible only after show has run and while a model
    // exists and is bound. popupModel is cleared when the client removes the popup, so this then
    // returns false.
    if (popupModel == null || !isVisible) {
      return false
    }
    return popupModel!!.isBound
  }

  override fun isPersistent(): Boolean {
    if (isOriginalWithReflection) {
      return super.isPersistent()
    }
    // Cancel-on-click-outside always makes the popup non-persistent. Otherwise it is persistent
    // exactly when other windows do not cancel it, so with both flags false this returns true.
    return if (settings.cancelOnClickOutside) false else !settings.cancelOnOtherWindowOpen
  }

  override fun showInCenterOf(aComponent: Component) {
    if (isOriginalWithReflection) {
      super.showInCenterOf(aComponent)
      return
    }
    // A component unknown to this session's ConverterStorage cannot be addressed by the client, so
    // placement falls back to the base implementation.
    val beComponentId = ConverterStorage.getComponentId(aComponent, settings.session)
    if (beComponentId == null) {
      super.showInCenterOf(aComponent)
      return
    }
    // Anchors the popup's top-left corner to the component's centre. This branch only records the
    // context and does not call show.
    val point = BePopupRelativePoint(UIElementId(beComponentId.toString()), BeComponentAnchor.CENTER,
                                     BeComponentAnchor.TOP_LEFT)
    val popupContext: BePopupPositionContext = BePopupPositionComponentContext(point)
    trySetContext(popupContext)
  }

  override fun showUnderneathOf(aComponent: Component, useAlignment: Boolean) {
    if (isOriginalWithReflection) {
      super.showUnderneathOf(aComponent)
      return
    }

    val beComponentId = ConverterStorage.getComponentId(aComponent, settings.session)
    if (beComponentId == null) {
      super.showUnderneathOf(aComponent, useAlignment)
      return
    }
    // The popup's top-left is placed at the component's bottom-left corner, directly below it.
    val point = BePopupRelativePoint(UIElementId(beComponentId.toString()), BeComponentAnchor.BOTTOM_LEFT,
                                     BeComponentAnchor.TOP_LEFT)
    val popupContext: BePopupPositionContext = BePopupPositionComponentContext(point)
    trySetContext(popupContext)
    show(aComponent)
  }

  override fun show(point: RelativePoint) {
    if (isOriginalWithReflection) {
      super.show(point)
      return
    }
    // The preferred size is used when one was set explicitly; otherwise the current size is used.
    // If getPointContext returns null, no context is stored and show proceeds with any earlier
    // one.
    val size = if (content.isPreferredSizeSet) content.preferredSize else content.size
    BeBackendContextProvider.getPointContext(settings.session, point, size)?.let {
      trySetContext(it)
    }

    val comp = point.component
    show(comp)
  }

  override fun showInBestPositionFor(dataContext: DataContext) {
    if (isOriginalWithReflection) {
      super.showInBestPositionFor(dataContext)
      return
    }
    val contextComponent = dataContext.getData(PlatformCoreDataKeys.CONTEXT_COMPONENT)
    // When the context component is under direct transfer and is not the popup's own content, the
    // location is worked out here and routed through show(RelativePoint). Otherwise the client
    // resolves a data-context position; contextComponent may be null and is passed on as the
    // owner.
    if (contextComponent != null && contextComponent != content && contextComponent.isUnderDirectTransfer) {
      val point: RelativePoint = JBPopupFactory.getInstance().guessBestPopupLocation(dataContext)
      show(point)
      return
    }

    val popupContext: BePopupPositionContext = BePopupPositionDataContextContext()
    trySetContext(popupContext)
    show(contextComponent)
  }

  override fun showInBestPositionFor(editor: Editor) {
    if (isOriginalWithReflection) {
      super.showInBestPositionFor(editor)
      return
    }
    // Without a text control id for this session, the method returns and nothing is shown.
    val textControlId = BackendEditorHost.textControlIdForSession(editor, settings.session) ?: return
    val position = editor.getUserData(PopupFactoryImpl.ANCHOR_POPUP_POSITION)
    if (position == null) {
      val popupContext: BePopupPositionContext = BePopupPositionEditorContext(textControlId)
      trySetContext(popupContext)
      show(editor.contentComponent)
    }
    else {
      // A stored anchor position is visual, so it is converted to a logical line and column before
      // being sent as an editor anchor.
      val logicalPosition = editor.visualToLogicalPosition(position)
      val point = BeEditorAnchor(logicalPosition.line, logicalPosition.column, logicalPosition.leansForward)
      val popupContext: BePopupPositionContext = BePopupPositionEditorAnchorContext(point, textControlId)
      trySetContext(popupContext)
      show(editor.contentComponent)
    }
  }

  override fun showInScreenCoordinates(owner: Component, point: Point) {
    if (isOriginalWithReflection) {
      super.showInScreenCoordinates(owner, point)
      return
    }
    val popupContext: BePopupPositionContext = BePopupPositionScreenPointContext(point.x, point.y)
    trySetContext(popupContext)
    show(owner)
  }

  override fun showInFocusCenter() {
    if (isOriginalWithReflection) {
      super.showInFocusCenter()
      return
    }
    val popupContext: BePopupPositionContext = BePopupPositionFocusContext()
    trySetContext(popupContext)
    // The focused component may be null, which becomes a null owner.
    show(WindowManager.getInstance().getFocusedComponent(project))
  }

  override fun showImpl(showOptions: PopupShowOptionsBuilder) {
    if (isOriginalWithReflection) {
      super.showImpl(showOptions)
      return
    }
    val beShowOptionsImpl: PopupShowOptionsImpl = showOptions.build()
    val componentId = ConverterStorage.getComponentId(beShowOptionsImpl.owner, settings.session)
    val ownerAnchor = beShowOptionsImpl.ownerAnchor

    // A component-relative position needs both a known component id and an owner anchor.
    if (componentId != null && ownerAnchor != null) {
      val point = BePopupRelativePoint(UIElementId(componentId.toInt().toString()) as ComponentId,
                                       ownerAnchor.toBeComponentAnchor(),
                                       beShowOptionsImpl.popupAnchor.toBeComponentAnchor())
      val popupContext: BePopupPositionContext = BePopupPositionComponentContext(point)
      trySetContext(popupContext)
    }
    else {
      // no anchored component, fall back to the absolute screen coordinates
      val popupContext: BePopupPositionContext = BePopupPositionScreenPointContext(beShowOptionsImpl.screenX, beShowOptionsImpl.screenY)
      trySetContext(popupContext)
    }
    show(beShowOptionsImpl.owner)
  }

  fun setShowHints(show: Boolean) {}

  /**
   * The first context stored wins, including one set by the provider in modifySettings. For
   * example, if a component context was recorded earlier and a screen point is tried later, the
   * component context is kept.
   */
  private fun trySetContext(popupContext: BePopupPositionContext) {
    if (settings.context != null) return
    settings.context = popupContext
  }

  private var isShown = false
  private var isVisible = false
  private var isDisposed = false
  private val popupId: Int = idCounter.incrementAndGet()

  override fun canShow(): Boolean {
    // Without reflection nothing blocks showing; only the reflecting path consults the base
    // checks.
    if (!isOriginalWithReflection) return true
    return super.canShow()
  }

  override fun setSize(size: Dimension) {
    if (isOriginalWithReflection) {
      super.setSize(size)
    }
    settings.size = size
    // Only a Lux provider pushes the new size to the live model, as BeControlSizeCustom(width,
    // height) or the default size; before show there is no model and nothing fires.
    if (popupContentProvider is BeLuxPopupContentProvider) {
      popupModel?.resize?.fire(settings.size?.toBeControlSize() ?: BeControlSizes.defaultSize)
    }
  }

  override fun getSize(): Dimension {
    // Fallback order: explicit settings size, then the base popup's size, then the preferred size
    // of the provider's initial content.
    return settings.size ?: super.getSize() ?: popupContentProvider.getInitialContent().preferredSize
  }

  // without reflection the content provider's initial content is the popup content
  override fun getContent(): JComponent {
    if (isOriginalWithReflection) {
      return super.getContent()
    }

    return popupContentProvider.getInitialContent()
  }

  fun show(owner: Component) {
    show(owner as Component?)
  }

  /**
   * The model is created here on every show, under a fresh lifetime nested in Eternal, after
   * listeners are told and the owner is recorded.
   */
  internal fun show(owner: Component?) {
    settings.popupListeners.forEach { listener ->
      listener?.beforeShown(LightweightWindowEvent(this))
    }

    val lifetime = Lifetime.Eternal.createNested()
    settings.setOwner(owner)
    popupModel = settings.getBeModel(lifetime, this, popupContentProvider)

    // Marks the content with a boolean client property whose key comes from the string table.
    content.putClientProperty(decryptString(-1117723250, 1117746174, 1117730286), true)
    val modality = ModalityState.current()

    if (!settings.session.isLocal) {
      val session = settings.session
      val model = BackendPopupModelHost.getInstance(session).uiModel
      // Only a focusable popup on a controller session registers a BackendPopupWindow under the
      // model. getPopupWindow can then find and dispose it when the result becomes CLOSE,
      // preferring the model's dataId over the local popupId.
      if (settings.focusable && session.isController) {
        ConverterStorage.getInstance(session).storeComponent(BackendPopupWindow(ComponentUtil.getWindow(owner)), popupModel!!, lifetime)
        popupModel!!.result.advise(lifetime) {
          if (it == DialogResult.CLOSE) {
            val correctPopupId = popupModel!!.dataId.valueOrNull ?: popupId
            getPopupWindow(correctPopupId, session)?.dispose()
          }
        }
      }
      val logger = Logger.getInstance(BackendBeAbstractPopup::class.java)
      logger.trace(decryptString(-1117723253, -1117734032, 1117730286) + popupId +
                   decryptString(-1117723254, 1117731769, 1117730286) + session.clientId)
      // Both the modality registration and the removal handler capture the modality in effect when
      // the popup was shown.
      PermittedModalityProtocolEntities.getInstance().setModalityForPumping(lifetime, popupModel!!, modality)
      val activePopups = model.activePopups
      // Publishing under popupId makes the popup active for the session; dispose removes the same
      // key.
      activePopups[popupId] = popupModel!!

      activePopups.adviseRemoveItem(lifetime, popupId, modality) {
        logger.trace(decryptString(1711919172, -1711924702, -1711931372) + popupId +
                     decryptString(1711919171, 1711915827, -1711931372) + session.clientId)
        // popupModel is cleared before cancel runs, so cancel has no model to write CANCEL into.
        // Terminating the lifetime first also drops the subscriptions made above.
        setOk(settings.ok)
        popupModel = null
        BackendFeelLuckyUiHelper.getInstance(session).tryExecuteWithUiInteractionMarker(BeControlsFeelLuckyUiMarker()) {
          logger.trace(decryptString(-283760378, 283753407, 283769168) + session.clientId)
          lifetime.terminate()
          cancel()
          popupContentProvider.finalRunnable?.run()
        }
      }
    }

    // beforeShow runs only when the session is the controller.
    if (settings.session.isController) {
      beforeShow()
    }

    if (isOriginalWithReflection) {
      reflectionHandler?.reflectedPopupWasShown(this, popupModel!!)
    }

    // loaded fires before the first resize, which always uses the default size.
    popupModel!!.loaded.fire()

    popupModel!!.resize.fire(BeControlSizes.defaultSize)
    UIUtil.markAsShowing(content, true)
    // The owner becomes the content's foster parent, so lookups that walk up from the content
    // reach it.
    UIUtil.setFosterParent(content, owner)
    val window = SwingUtilities.getWindowAncestor(component)
    val rootPane = if (window is JWindow) window.rootPane else null
    // When the content sits inside a JWindow, its root pane gets a property pointing back to this
    // popup.
    rootPane?.putClientProperty(decryptString(-1117723259, -1117723721, 1117730286), this)
    isShown = true
    isVisible = true
  }

  private fun Dimension.toBeControlSize(): BeControlSize {
    return BeControlSizeCustom(width, height)
  }

  override fun showCenteredInCurrentWindow(project: Project) {
    if (isOriginalWithReflection) {
      super.showCenteredInCurrentWindow(project)
      return
    }
    // Positions against the project's active window; the current window also becomes the owner.
    val popupContext: BePopupPositionContext = BePopupPositionActiveWindowContext(project.rdProjectId)
    trySetContext(popupContext)
    show(getCurrentWindow(project))
  }

  override fun cancel(e: InputEvent?) {
    // CANCEL is written only if a model exists, and the stacking dispatcher is told only when an
    // application instance is present.
    popupModel?.result?.set(DialogResult.CANCEL)
    if (ApplicationManager.getApplication() != null) {
      StackingPopupDispatcher.getInstance().onPopupHidden(this)
    }
    super.cancel(e)
  }

  override fun pack(width: Boolean, height: Boolean) {
    if (isOriginalWithReflection) {
      super.pack(width, height)
    }

    // Even when reflecting, pack also asks the model to resize to the default size.
    popupModel?.resize?.fire(BeControlSizes.defaultSize)
  }

  override fun dispose() {
    // Repeated calls return early, so teardown runs at most once.
    if (isDisposed) return
    // CLOSE is written before cancel(null) writes CANCEL, so the CLOSE subscriber registered in
    // show runs first.
    popupModel?.result?.set(DialogResult.CLOSE)
    cancel(null)
    isDisposed = true
    UIUtil.markAsShowing(content, false)
    isShown = false
    isVisible = false
    val session = settings.session
    // For remote sessions the entry is removed from the active popups under the same popupId that
    // show used.
    if (session.isRemote) {
      BackendPopupModelHost.getInstance(session).uiModel.activePopups.remove(popupId)
    }
    super.dispose()
  }

  override fun isDisposed(): Boolean {
    if (isOriginalWithReflection) {
      return super.isDisposed()
    }
    return isDisposed
  }

  override fun getBestPositionFor(dataContext: DataContext): Point {
    // Without reflection placement is decided by the stored context, so only the origin is
    // returned.
    if (!isOriginalWithReflection) return Point()
    return super.getBestPositionFor(dataContext)
  }

  override fun removeListener(listener: JBPopupListener) {
    super.removeListener(listener)
    settings.popupListeners.remove(listener)
  }

  override fun isFocused(): Boolean {
    return if (isOriginalWithReflection) super.isFocused() else false
  }

  override fun moveToFitScreen() {
    if (!isOriginalWithReflection) return
    super.moveToFitScreen()
  }

  override fun isNativePopup(): Boolean {
    if (isOriginalWithReflection) return super.isNativePopup()
    return false
  }

  /**
   * Null until show builds the model, and null again once the client removes the popup.
   */
  private var popupModel: BeAbstractPopup? = null

}
