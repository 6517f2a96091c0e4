/*
 * Shows a settings page whose UI is built on a remote backend. createComponent returns a loading
 * panel and registers a ConfigurableModel in the settings session. Each time the panel is shown,
 * requestContent and requestTopComponent put host models into that model, and the views that
 * arrive replace the spinner. Apply, reset and modified checks are sent to the remote model as
 * signals. Views are held in a shared direct-transfer cache; when the cache drops one, it is torn
 * down only if hidden, and the model property is cleared so the next show requests it again.
 */
package com.jetbrains.thinclient.options

import com.intellij.ide.IdeBundle
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import com.intellij.openapi.options.ex.Weighted
import com.intellij.openapi.options.newEditor.ConfigurableMarkerProvider
import com.intellij.openapi.options.newEditor.ConfigurableProjectProvider
import com.intellij.openapi.options.newEditor.ExternalUpdateRequest
import com.intellij.openapi.options.newEditor.SettingsEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.util.NlsContexts
import com.intellij.ui.AncestorListenerAdapter
import com.intellij.ui.ComponentUtil
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBLoadingPanel
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.components.BorderLayoutPanel
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableChild
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.put
import com.jetbrains.rd.util.reactive.adviseOnce
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdclient.protocol.IPermittedModalities
import org.jetbrains.annotations.Contract
import java.awt.BorderLayout
import java.awt.Component
import java.awt.event.ActionListener
import javax.swing.Box
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.ScrollPaneConstants
import javax.swing.SwingConstants
import javax.swing.event.AncestorEvent

/**
 * Identity and metadata come from configurableInfo, except id and parentId, which overrideId and
 * overrideParentId can replace; every subscription below is bound to one nested lifetime.
 */
open class ThinClientRemoteConfigurable(
  private val settingsSession: RemoteSettingsSession,
  private val session: ClientAppSession,
  private val configurableInfo: ConfigurableInfo,
) : HierarchicalConfigurable, Weighted, Configurable.TopComponentProvider, Configurable.VariableProjectAppLevel, ConfigurableProjectProvider, ConfigurableMarkerProvider, Configurable.NoScroll, Configurable.NoMargin, Configurable.ClassCastChecker, SearchableConfigurable, RemoteConfigurableMarker {

  companion object {
    // Lookup tables for the string decoding below
    private val CHUNK_MASK = intArrayOf(64, 69, 109, 49, 12, 49, 34)
    private val KEY_TABLE = intArrayOf(
      3, 178, 2, 111, 81, 107, 127, 226, 35, 89,
      25, 156, 195, 28, 57, 161, 193, 237, 49, 138,
      21, 55, 121, 45, 77, 31, 73, 141, 37, 106,
      149, 110, 183, 4, 189, 78, 48, 154, 206, 52,
      115, 98, 54, 58, 32, 71, 249, 233, 39, 222,
      172, 208, 213, 0, 16, 232, 67, 84, 227, 108,
      125, 165, 33, 184, 100, 181, 251, 92, 66, 240,
      87, 50, 230, 76, 174, 145, 132, 190, 24, 94,
      202, 29, 93, 244, 159, 220, 155, 72, 229, 42,
      69, 234, 164, 167, 23, 253, 185, 204, 196, 247,
      157, 97, 153, 20, 61, 86, 12, 15, 116, 135,
      82, 187, 140, 246, 103, 34, 214, 113, 144, 224,
      212, 254, 36, 56, 114, 241, 147, 44, 120, 175,
      117, 62, 250, 199, 162, 7, 41, 80, 252, 9,
      200, 218, 216, 109, 101, 173, 118, 148, 122, 142,
      166, 40, 68, 146, 59, 180, 6, 219, 13, 242,
      205, 43, 160, 83, 130, 238, 104, 126, 136, 223,
      131, 85, 209, 128, 137, 17, 201, 26, 96, 38,
      134, 102, 151, 170, 231, 239, 95, 228, 221, 197,
      245, 79, 53, 8, 182, 22, 124, 88, 203, 198,
      235, 248, 207, 99, 211, 11, 152, 177, 65, 171,
      1, 176, 51, 5, 10, 123, 70, 150, 47, 105,
      19, 60, 30, 217, 139, 18, 163, 133, 215, 225,
      90, 194, 186, 46, 75, 91, 169, 63, 64, 168,
      14, 192, 236, 143, 188, 210, 112, 158, 255, 119,
      129, 243, 179, 74, 27, 191,
    )

    /**
     * Fills the 27 slots with two decodeStringBlob calls; the second call starts at the slot count
     * returned by the first, so its strings follow on.
     */
    private val encryptedStrings: Array<String?> = arrayOfNulls<String>(27).also { strings ->
      val count = decodeStringBlob("", 15, 121, strings, 0)
      decodeStringBlob("", 8, 47, strings, count)
    }
    /**
     * Per-slot cache for decryptString, so each slot is decoded at most once for the whole class.
     */
    private val decryptedStrings = arrayOfNulls<String>(27)

    private val LOG = logger<ThinClientRemoteConfigurable>()

    // The blob holds the first chunk, then each further chunk prefixed by one char giving its length
    private fun decodeStringBlob(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      // Reads chunks in sequence: the first chunk has length firstLength, and each later chunk is
      // preceded by one char whose code gives its length; each decoded chunk fills the next target
      // slot.
      var count = start
      var length = firstLength
      var position = 0
      while (true) {
        val chars = blob.substring(position, position + length).toCharArray()
        for (i in chars.indices) {
          // Each char is XORed with key combined with a mask entry chosen by position modulo 7, so
          // chars 0 and 7 share CHUNK_MASK[0] and char 8 uses CHUNK_MASK[1].
          chars[i] = (chars[i].code xor (key xor CHUNK_MASK[i % 7])).toChar()
        }
        // Returns the next free slot index, which lets a second call append after the first.
        target[count++] = String(chars).intern()
        position += length
        // Stops once the position reaches the blob end; otherwise the char at the position is a
        // length prefix, which is consumed before the next chunk.
        if (position >= blob.length) break
        length = blob[position].code
        position++
      }
      return count
    }

    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // The slot is index XOR key XOR 0x6a2, kept to 16 bits; it must fall within 0..26, or the
      // array access throws.
      val slot = (index xor key xor 0x6a2) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The starting shift comes from KEY_TABLE, indexed by the low byte of the first encoded
        // char.
        val shift = KEY_TABLE[chars[0].code and 0xff]
        val mixed = seed xor key
        // The even-position key is the low byte of seed XOR key minus the shift, wrapped into
        // 0..255: a low byte of 10 with shift 20 gives -10, which becomes 246.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        // The odd-position key uses the second byte of seed XOR key and wraps the same way.
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions keep separate running keys. After each char, its key is rotated
        // right by 3 within 8 bits (1 becomes 32) and XORed with the decoded char, so each output
        // depends on the earlier chars of the same parity.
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
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }

  /**
   * Nested under the manager's lifetime for this session; terminating it ends every advise below
   * and disposes the loading panel.
   */
  private val mySwingComponentLifetimeDefinition = ThinClientRemoteSettingsManager.getInstance(session).defineNestedLifetime()

  private val mySwingComponentLifetime: Lifetime
    get() = mySwingComponentLifetimeDefinition.lifetime

  private var myConfigurableModel: ConfigurableModel? = null
  private var myLoadingPanel: JBLoadingPanel? = null
  private var myLoadingPanelContent: JComponent? = null

  /**
   * Kept in step by the loading panel's ancestor listener; disposeContentComponentIfPossible
   * leaves content alone while this is true.
   */
  private var isLoadingPanelVisible: Boolean = false

  private var myTopComponent: JComponent? = null
  /**
   * Lazy, and null when the configurable is not a top component provider; getCenterComponent and
   * requestTopComponent throw in that case.
   */
  private val myTopComponentPanel = lazy {
    if (!isAvailable()) null else JPanel(BorderLayout())
  }
  private var isTopComponentPanelVisible = false
  private var localTopComponentController: Configurable.TopComponentController? = null
  private var remoteTopComponentControllerModel: TopComponentControllerModel? = null
  /**
   * Ensures the remote controller's properties are advised only once; it is cleared on lifetime
   * termination and on top component disposal, so a later controller model can be linked.
   */
  private var isRemoteTopComponentControllerLinked = false

  private var overriddenId: String? = null
  private var overriddenParentId: String? = null

  /**
   * Cache of the [myLoadingPanelContent] and [myTopComponent] components.
   */
  private val directTransferComponentsCache = ThinClientRemoteSettingsManager.getInstance(session).getDirectTransferComponentsCache(project)

  init {
    // Removes this configurable's views from the shared cache and clears the link flag.
    mySwingComponentLifetime.onTermination {
      LOG.trace(decryptString(-1359048763, 1359038202, 14962307008872L.toInt()) + id)
      myLoadingPanelContent?.let {
        directTransferComponentsCache.remove(it)
      }
      myTopComponent?.let {
        directTransferComponentsCache.remove(it)
      }
      isRemoteTopComponentControllerLinked = false
    }
  }

  fun overrideId(newId: String) {
    overriddenId = newId
  }

  fun overrideParentId(newParentId: String) {
    overriddenParentId = newParentId
  }

  override fun getId(): String {
    return overriddenId ?: configurableInfo.id
  }

  override fun createComponent(): JComponent? {
    // Lets protocol messages be processed under the modality current at this call, which the
    // remote views requested below rely on.
    IPermittedModalities.getInstance().allowPumpProtocolUnderCurrentModality()
    val loadingPanel = JBLoadingPanel(BorderLayout(), mySwingComponentLifetime.createNestedDisposable())
    loadingPanel.name = decryptString(410723641, -410726685, 113147029169054L.toInt())
    myLoadingPanel = loadingPanel
    // The spinner stays until setLoadedContent stops it.
    loadingPanel.startLoading()
    // The remote content is requested once the loading panel is shown
    loadingPanel.addAncestorListener(object : AncestorListenerAdapter() {
      override fun ancestorAdded(event: AncestorEvent) {
        isLoadingPanelVisible = true
        // Shows can repeat, but requestContent returns early while a host is set; after disposal
        // clears it, the next show requests content again.
        requestContent()
        if (isAvailable()) {
          requestTopComponent()
        }
      }

      override fun ancestorRemoved(event: AncestorEvent) {
        isLoadingPanelVisible = false
      }
    })
    if (isAvailable()) {
      myTopComponentPanel.value?.addAncestorListener(object : AncestorListenerAdapter() {
        override fun ancestorAdded(event: AncestorEvent) {
          isTopComponentPanelVisible = true
        }

        override fun ancestorRemoved(event: AncestorEvent) {
          isTopComponentPanelVisible = false
        }
      })
    }

    // Keyed by the info id, not by an overridden id.
    val model = ConfigurableModel(configurableInfo.id).apply {
      isModified.advise(mySwingComponentLifetime) {
        // Let the settings dialog refresh this configurable when its modified state changes
        ApplicationManager.getApplication().messageBus.syncPublisher(ExternalUpdateRequest.TOPIC).requestUpdate(this@ThinClientRemoteConfigurable)
      }
    }
    myConfigurableModel = model

    // The entry is scoped to the component lifetime.
    settingsSession.configurablesModels.put(mySwingComponentLifetime, configurableInfo.id, model)
    return loadingPanel
  }

  internal fun requestContent() {
    // Requires createComponent to have run first; otherwise it throws.
    val beModel = myConfigurableModel ?: throw IllegalStateException()
    if (beModel.contentComponent.value != null) {
      return
    }
    val host = ConfigurableComponent()
    // Only the first content value is handled, so new content needs a new host.
    host.content.adviseOnce(mySwingComponentLifetime) { contentModel ->
      val view = when (contentModel) {
        is BeControlConfigurableComponentContent -> contentModel.beControl.getView(mySwingComponentLifetime)
        is EmptyConfigurableComponentContent -> createDefaultContent()
        else -> throw IllegalStateException(decryptString(878566515, -878570918, 56441043802819L.toInt()) + contentModel.javaClass)
      }
      LOG.trace(decryptString(878566514, -878557365, 56441043802819L.toInt()) + id)
      // Once the cache drops the view, the content is disposed if it is not shown
      directTransferComponentsCache.putAsFirst(view, this::disposeContentComponentIfPossible)
      // Throws if createComponent never created the loading panel.
      setLoadedContent(myLoadingPanel ?: throw IllegalStateException(), view)
    }
    // The host is set only after its property is advised, so the content value is not missed.
    beModel.contentComponent.set(host)
  }

  internal fun requestTopComponent() {
    val beModel = myConfigurableModel ?: throw IllegalStateException()
    // Returns early while a top component host is already set.
    if (beModel.topComponentModel.value != null) {
      return
    }
    val host = TopComponentModel()
    host.topComponent.adviseOnce(mySwingComponentLifetime) { topComponent ->
      val view = topComponent.getView(mySwingComponentLifetime)
      myTopComponent = view
      LOG.trace(decryptString(-264080895, -264089679, 86139600008374L.toInt()) + id)
      // Once the cache drops the view, the top component is disposed if it is not shown
      directTransferComponentsCache.putAsFirst(view, this::disposeTopComponentIfPossible)
      // Only reached when a top component was delivered, which is requested only when isAvailable
      // holds.
      val topPanel = myTopComponentPanel.value
                     ?: throw IllegalStateException(decryptString(-264080894, -264084088, 86139600008374L.toInt()))
      topPanel.add(view, decryptString(-264080867, 264091595, 86139600008374L.toInt()))
      topPanel.revalidate()
    }
    // The controller model may arrive before or after getCenterComponent; linking waits for both.
    host.topComponentControllerModel.adviseOnce(mySwingComponentLifetime) {
      remoteTopComponentControllerModel = it
      tryToLinkRemoteTopComponentController()
    }
    beModel.topComponentModel.set(host)
  }

  private fun setLoadedContent(loadingPanel: JBLoadingPanel, content: JComponent) {
    // Stops the spinner before the content is added.
    loadingPanel.stopLoading()
    myLoadingPanelContent = content
    loadingPanel.add(content, decryptString(-853979411, -853983604, 28771131934793L.toInt()))
    content.revalidate()
  }

  /**
   * Reverses setLoadedContent and restarts the spinner, so a later show displays loading until new
   * content arrives.
   */
  private fun removeLoadedContent(loadingPanel: JBLoadingPanel) {
    myLoadingPanelContent?.let {
      myLoadingPanel?.contentPanel?.remove(it)
    }
    myLoadingPanelContent = null
    loadingPanel.startLoading()
  }

  /**
   * With no children it shows a centered message at 800 by 600; otherwise it shows the
   * description, falling back to the display name, above a column of links.
   */
  private fun createDefaultContent(): JComponent {
    val panel = BorderLayoutPanel()
    panel.border = JBUI.Borders.empty(11, 16, 16, 16)

    val children = configurableInfo.children
    if (children.isNullOrEmpty()) {
      val label = JLabel(IdeBundle.message(decryptString(-1004423619, 1004406713, 55902289899672L.toInt())), SwingConstants.CENTER)
      panel.add(decryptString(-1004423629, 1004434405, 55902289899672L.toInt()), label)
      panel.preferredSize = JBUI.size(800, 600)
    }
    else {
      val description = configurableInfo.description ?: configurableInfo.displayName
      panel.addToTop(JLabel(description))

      val childPanel = JPanel().apply {
        layout = BoxLayout(this, BoxLayout.Y_AXIS)
        add(Box.createVerticalStrut(10))
      }
      panel.add(childPanel, decryptString(-1004423629, 1004434405, 55902289899672L.toInt()))

      for (child in children) {
        // Children of any other type get no link.
        if (child !is ConfigurableChild) continue
        val link = ActionLink(child.displayName, ActionListener {
          // Looks the child up by id; if none is found, a warning is logged and nothing happens.
          val configurable = ThinClientRemoteSettingsConfigurationGroupsHelper.getInstance(session).getConfigurableFromId(project, child.id)
          if (configurable == null) {
            LOG.warn(decryptString(1858965714, -1858972952, 107135523198568L.toInt()) + child.id +
                     decryptString(1858965715, 1858965394, 107135523198568L.toInt()))
            return@ActionListener
          }

          // Navigation only works inside an enclosing SettingsEditor; otherwise the click is
          // ignored.
          val settingsEditor = ComponentUtil.getParentOfType(SettingsEditor::class.java, panel)
          if (settingsEditor == null) return@ActionListener

          settingsEditor.select(configurable)
        })
        link.border = JBUI.Borders.empty(1, 17, 3, 1)
        childPanel.add(link)
      }
      val wrapper = panel
      val scrollPane = ScrollPaneFactory.createScrollPane(wrapper, true)
      scrollPane.horizontalScrollBarPolicy = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER
    }

    return panel
  }

  /**
   * Asks the remote model to recheck its state and returns the last known modified flag.
   */
  override fun isModified(): Boolean {
    // The check is only a signal, so the value read next may predate the remote answer; later
    // changes reach the dialog through the requestUpdate advise set up in createComponent.
    myConfigurableModel?.checkIsModified?.fire()
    // Without a model, reports false.
    return myConfigurableModel?.isModified?.value ?: return false
  }

  override fun apply() {
    // With no model yet, nothing is sent.
    myConfigurableModel?.apply?.fire(Unit)
  }

  /**
   * Returns without resetting until remote content has been delivered.
   */
  override fun reset() {
    (myConfigurableModel?.contentComponent?.value?.content?.valueOrNull ?: return)
    myConfigurableModel?.reset?.fire(Unit)
  }

  override fun disposeUIResources() {
    // Ends the component lifetime, which runs the cleanup in init and ends all subscriptions.
    mySwingComponentLifetimeDefinition.terminate()
  }

  @NlsContexts.ConfigurableName
  @Contract(pure = true)
  override fun getDisplayName() = configurableInfo.displayName

  override fun getParentId(): String? {
    return overriddenParentId ?: configurableInfo.parentId
  }

  /**
   * A non-null child yields a composite wrapper around this configurable; null yields this
   * configurable unchanged.
   */
  override fun addChild(configurable: Configurable?): HierarchicalConfigurable {
    return if (configurable != null) {
      ThinClientCompositeConfigurableWrapper(this, configurable)
    } else {
      this
    }
  }

  /**
   * This flag alone decides whether a top component panel exists and is requested.
   */
  override fun isAvailable(): Boolean {
    return configurableInfo.isTopComponentProvider
  }

  /**
   * Stores the dialog's controller and links it if the remote controller model has already
   * arrived.
   */
  override fun getCenterComponent(controller: Configurable.TopComponentController): Component {
    localTopComponentController = controller
    tryToLinkRemoteTopComponentController()
    return myTopComponentPanel.value ?: throw IllegalStateException()
  }

  /**
   * Runs from both getCenterComponent and the controller-model callback, whichever comes second
   * completes the link; the flag stops a second set of advises.
   */
  private fun tryToLinkRemoteTopComponentController() {
    val local = localTopComponentController ?: return
    val remote = remoteTopComponentControllerModel ?: return
    if (isRemoteTopComponentControllerLinked) {
      return
    }
    isRemoteTopComponentControllerLinked = true
    // Remote left component, progress and project flags are forwarded to the local controller for
    // the lifetime.
    remote.topLeftComponent.advise(mySwingComponentLifetime) {
      local.setLeftComponent(it?.getView(mySwingComponentLifetime))
    }
    remote.showProgress.advise(mySwingComponentLifetime) {
      local.showProgress(it)
    }
    remote.showProject.advise(mySwingComponentLifetime) {
      local.showProject(it)
    }
  }

  /**
   * Called when the cache drops the content view; disposal is skipped while the view is cached
   * again or the panel is shown.
   */
  internal fun disposeContentComponentIfPossible() {
    val content = myLoadingPanelContent ?: return
    if (directTransferComponentsCache.contains(content)) {
      return
    }
    if (isLoadingPanelVisible) {
      return
    }

    LOG.trace(decryptString(234617684, 234589429, 23996216901114L.toInt()) + id)
    myLoadingPanel?.let { removeLoadedContent(it) }
    myLoadingPanelContent = null
    // Clearing the host lets the next requestContent ask the backend again.
    myConfigurableModel?.contentComponent?.set(null)
  }

  /**
   * Same rule as for content; it also clears the link flag so the next controller model is linked
   * afresh.
   */
  internal fun disposeTopComponentIfPossible() {
    val topComponent = myTopComponent ?: return
    if (directTransferComponentsCache.contains(topComponent)) {
      return
    }
    if (isTopComponentPanelVisible) {
      return
    }

    LOG.trace(decryptString(2019531682, -2019542118, 138553369533709L.toInt()) + id)
    myTopComponent?.let { myTopComponentPanel.value?.remove(it) }
    myTopComponent = null
    myConfigurableModel?.topComponentModel?.set(null)
    isRemoteTopComponentControllerLinked = false
  }

  /**
   * Taken from configurableInfo.weight.
   */
  override fun getWeight(): Int {
    return configurableInfo.weight
  }

  /**
   * Project-level exactly when the info carries a project id.
   */
  override fun isProjectLevel(): Boolean {
    return configurableInfo.projectId != null
  }

  override fun getProject(): Project? {
    return configurableInfo.projectId?.let { it.toProject() }
  }

  /**
   * Held locally only; nothing is sent to the remote model.
   */
  private var markerText: String? = null

  override fun getMarkerText(): String? {
    return markerText
  }

  override fun setMarkerText(text: String?) {
    this.markerText = text
  }

  /**
   * True only when the remote class name equals the type's name exactly, so supertypes and
   * interfaces do not match.
   */
  override fun <T : Any> tryToCast(type: Class<T>): Boolean {
    return configurableInfo.className == type.name
  }
}
