/*
 * Shows a project tree whose nodes come from a binding model, inside a scroll pane built on first
 * request. ThinClientTreeModel feeds an AsyncTreeModel that backs the tree, and refresh and
 * selection go through the async model, scheduled with the tree model's runOrInvokeLater. The pane
 * publishes its tree through treeProperty, hands copy, paste, selection and file data to actions,
 * and sends navigation and select-in requests to the binding. createComponent must run first:
 * updateFromRoot and updatePresentationsFromRoot return early until the tree exists, and key
 * handlers and drag-and-drop are attached only while building it. A companion unpacks and caches
 * the strings used for the tree name, popup place, registry key and log text.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.icons.AllIcons
import com.intellij.ide.actions.OpenInRightSplitActionProvider
import com.intellij.ide.dnd.DnDManager
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.PopupHandler
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.TreeUIHelper
import com.intellij.ui.tree.AsyncTreeModel
import com.intellij.ui.tree.RestoreSelectionListener
import com.intellij.ui.tree.TreeVisitor
import com.intellij.util.getApplication
import com.intellij.util.ui.tree.TreeUtil
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDSource
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDTarget
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode

import javax.swing.Icon
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.SwingUtilities
import javax.swing.ToolTipManager
import javax.swing.tree.TreePath

import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises

/**
 * Pane for one view described by binding.model; id, weight, title, icon and popup group are all
 * read from that model on each call.
 */
class ThinClientProjectViewPane(val binding: ThinClientProjectViewPaneBinding) :
  AbstractProjectViewPane(binding.project),
  AbstractProjectViewPane.ProjectViewPaneWithAsyncSelect {
  /**
   * Scroll pane around the tree, created on the first createComponent and reused afterwards.
   */
  private var myPanel: JComponent? = null

  /**
   * Public view of the same ThinClientTreeModel instance as myTreeModel, assigned in the init
   * block.
   */
  val model: ThinClientTreeModel

  override fun getId(): String {
    return binding.model.id
  }

  override fun getWeight(): Int {
    return binding.model.weight
  }

  override fun getTitle(): String {
    return binding.model.name
  }

  /**
   * Falls back to the standard project tool window icon when the model carries no icon.
   */
  override fun getIcon(): Icon {
    val icon = binding.model.icon;
    return icon?.let { fromModel(it) } ?: AllIcons.Toolwindows.ToolWindowProject
  }

  /**
   * Every view option of the base pane is switched off, so those toggles are not offered for this
   * pane.
   */
  override fun supportsManualOrder(): Boolean = false
  override fun supportsAbbreviatePackageNames(): Boolean = false
  override fun supportsCompactDirectories(): Boolean = false
  override fun supportsFlattenModules(): Boolean = false
  override fun supportsHideEmptyMiddlePackages(): Boolean = false
  override fun supportsShowExcludedFiles(): Boolean = false
  override fun supportsShowLibraryContents(): Boolean = false
  override fun supportsShowModules(): Boolean = false
  override fun supportsFoldersAlwaysOnTop(): Boolean = false
  override fun supportsSortByType(): Boolean = false
  override fun supportsSortByTime(): Boolean = false

  /**
   * Builds the tree only once; a second call reuses the tree and only reapplies the look and feel
   * to the existing scroll pane.
   */
  override fun createComponent(): JComponent {
    if (myTree == null) {
      myTree = ThinClientProjectViewTree(myProject, myAsyncTreeModel)
      myTree.apply {
        name = getId() + decodeString(-859163850 - -31882, -859163850 - -24257, 136892633491554L.toInt())
        this.setRootVisible(false)
        this.setShowsRootHandles(true)

        TreeUtil.installActions(this)
        ToolTipManager.sharedInstance().registerComponent(this)
        ThinClientTreeClickListener(this).installOn(this)

        // Runs after TreeUtil.installActions so the Escape and Enter shortcuts registered here are
        // bound to the finished tree.
        initTreeHandlers()
        enableDnD()
        TreeUIHelper.getInstance().installTreeSpeedSearch(this)
      }
      // Observers of treeProperty get the tree only after all listeners and handlers are
      // installed.
      treeProperty.set(myTree)

      myTree.addMouseListener(ThinClientTreeMouseListener())
      myTree.addTreeSelectionListener(RestoreSelectionListener())
      PopupHandler.installPopupMenu(getTree(), binding.model.popupActionGroup,
                                    decodeString(-859163850 - -31889, 859163850 - 41492, 136892633491554L.toInt()))
    }
    if (myPanel == null) {
      myPanel = ScrollPaneFactory.createScrollPane(myTree)
    }
    else {
      SwingUtilities.updateComponentTreeUI(myPanel)
    }

    return myPanel!!
  }

  override fun dispose() {
    treeProperty.set(null)
    super.dispose()
  }

  val selectInTarget = ThinClientProjectViewSelectInTarget(this)

  val treeProperty = Property<JTree?>(null)

  /**
   * Registers two tree-local shortcuts: Escape clears the cut marks and invalidates the tree so
   * the marks disappear, and Enter navigates to the nodes found by getNavigatableIDs.
   */
  private fun initTreeHandlers() {
    object : DumbAwareAction() {
      override fun getActionUpdateThread(): ActionUpdateThread {
        return ActionUpdateThread.EDT
      }

      override fun actionPerformed(e: AnActionEvent) {
        ThinClientCopyPasteProvider.cutMarker.clear()
        updateFromRoot()
      }

      override fun update(e: AnActionEvent) {
        // Escape stays disabled when nothing is marked as cut, so it does not swallow the key
        // otherwise.
        e.getPresentation().setEnabled(ThinClientCopyPasteProvider.cutMarker.any())
      }
    }.registerCustomShortcutSet(CommonShortcuts.ESCAPE, getTree())

    object : DumbAwareAction() {
      override fun getActionUpdateThread(): ActionUpdateThread {
        return ActionUpdateThread.EDT
      }

      override fun actionPerformed(e: AnActionEvent) {
        binding.navigate(getNavigatableIDs(e), true)
      }

      override fun update(e: AnActionEvent) {
        // Enter is disabled when no navigatable IDs are found, which leaves the key to other
        // handlers.
        e.presentation.isEnabled = getNavigatableIDs(e).isNotEmpty()
      }
    }.registerCustomShortcutSet(CommonShortcuts.ENTER, getTree())
  }

  /**
   * One copy-paste provider object serves delete, copy, cut and paste for every selection.
   */
  override fun uiDataSnapshot(sink: DataSink) {
    super.uiDataSnapshot(sink)

    sink[PlatformDataKeys.DELETE_ELEMENT_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.COPY_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.CUT_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.PASTE_PROVIDER] = ThinClientCopyPasteProvider

    val nodes = getSelectedNodes()
    val files = getSelectedVirtualFiles()
    // SELECTED_ITEM and VIRTUAL_FILE are set only when exactly one item is selected; with two
    // nodes selected they are null while the array keys hold both.
    sink[PlatformCoreDataKeys.SELECTED_ITEM] = nodes.singleOrNull()
    sink[PlatformCoreDataKeys.SELECTED_ITEMS] = nodes
    sink[CommonDataKeys.VIRTUAL_FILE] = files.singleOrNull()
    // An empty file selection is published as null instead of an empty array.
    sink[CommonDataKeys.VIRTUAL_FILE_ARRAY] = files.takeIf { it.isNotEmpty() }

    // Right split is always offered; the request goes to the binding with an extra flag and is
    // always reported as handled.
    sink[OpenInRightSplitActionProvider.DATA_KEY] = object : OpenInRightSplitActionProvider() {
      override fun canOpenInRightSplit(e: AnActionEvent) = true
      override fun openInRightSplit(e: AnActionEvent): Boolean {
        binding.navigate(getNavigatableIDs(e), true, true)
        return true
      }
    }
  }

  /**
   * Drag-and-drop is attached only in a UI session, only when the model allows it and only when
   * the registry flag is on; the tree serves as both source and target.
   */
  override fun enableDnD() {
    if (getApplication().isHeadlessEnvironment) return

    if (!binding.model.dndEnabled) return

    if (Registry.`is`(decodeString(2058323280 - 54075, 2058323280 - 54371, 30792678815162L.toInt()))) {
      myTree.setDragEnabled(true)

      val target = ThinClientDnDTarget(this)
      val source = ThinClientDnDSource(this)
      DnDManager.getInstance().apply {
        registerSource(source, myTree)
        registerTarget(target, myTree)
      }
    }
  }

  override fun createSelectInTarget(): ThinClientProjectViewSelectInTarget {
    return selectInTarget
  }

  /**
   * The restoreExpandedPaths argument is ignored.
   */
  override fun updateFromRoot(restoreExpandedPaths: Boolean): ActionCallback {
      return updateFromRoot()
  }

  /**
   * Returns DONE as soon as the model is invalidated, without waiting for the async reload;
   * returns REJECTED before the tree has been created.
   */
  fun updateFromRoot(): ActionCallback {
    if (myTree == null) return ActionCallback.REJECTED

    myTreeModel.invalidate()

    return ActionCallback.DONE
  }

  fun updatePresentationsFromRoot() {
    if (myTree == null) return
    // Visits with loading disabled, so only paths already loaded are collected and then refreshed
    // without a structure change.
    myTreeModel.runOrInvokeLater {
      val paths: MutableList<TreePath> = ArrayList()
      myAsyncTreeModel.accept(TreeVisitor { path: TreePath ->
        paths.add(path)
        TreeVisitor.Action.CONTINUE
      }, false).onSuccess { myTreeModel.refresh(paths, false) }
    }
  }

  /**
   * Refreshes only the single path the visitor finds; a visit that ends with no path refreshes
   * nothing.
   */
  fun refresh(visitor: TreeVisitor, allowLoading: Boolean, structure: Boolean) {
    myTreeModel.runOrInvokeLater {
      myAsyncTreeModel
        .accept(visitor, allowLoading)
        .onSuccess {
          if (it != null) {
            myTreeModel.refresh(listOf(it), structure)
          }
        }
    }
  }

  override fun select(element: Any?, file: VirtualFile?, requestFocus: Boolean) {
    selectCB(element, file, requestFocus)
  }

  /**
   * Tries the node id first; a non-node element gives a cancelled promise, which falls through to
   * the file-based select-in target and rejects if no file is given.
   */
  override fun selectCB(element: Any?, file: VirtualFile?, requestFocus: Boolean): ActionCallback {
    val cb = ActionCallback()
    val id = (element as? ThinClientProjectViewNode)?.id

    (id?.let { select(it, requestFocus) } ?: Promises.cancelledPromise<TreePath>())
      .onSuccess {
        // A successful select counts as done even if the visitor resolved to a null path.
        cb.setDone()
      }
      .onError {
        if (file != null)
          selectInTarget.selectIn(myProject, file, requestFocus)
            .onSuccess { cb.setDone() }
            .onError { cb.setRejected() }
        else cb.setRejected()
      }

    return cb
  }

  /**
   * Finds the node by id with ThinClientTreeVisitor over the binding model and logs the id and
   * focus flag at debug level.
   */
  public fun select(id: Int, requestFocus: Boolean): Promise<TreePath?> {
    val visitor = ThinClientTreeVisitor(binding.model, id)
    LOG.debug {
      "${decodeString(2066449620 + 60600, -2066449620 - 39562, 48195894539839L.toInt())}$id" +
      "${decodeString(2066449620 + 60601, -2066449620 - 54293, 48195894539839L.toInt())}$requestFocus"
    }
    return select(visitor, requestFocus)
  }
  /**
   * promiseMakeVisible expands down to the matching path; the path is selected and, on request,
   * focused only when one was found.
   */
  fun select(visitor: TreeVisitor, requestFocus: Boolean): Promise<TreePath?> =
    TreeUtil.promiseMakeVisible(getTree(), visitor)
      .onSuccess {
        if (it != null) {
          TreeUtil.selectPath(getTree(), it)
          if (requestFocus) getTree().requestFocus()
        }
      }

  @Suppress("UNCHECKED_CAST")
  private fun getSelectedNodes(): Array<AbstractTreeNode<*>> =
    super.getSelectedNodes(AbstractTreeNode::class.java).toTypedArray()

  /**
   * Selected nodes that are not ThinClientProjectViewNode instances, or have no virtual file, are
   * dropped.
   */
  private fun getSelectedVirtualFiles(): Array<VirtualFile> =
    getSelectedNodes().mapNotNull { (it as? ThinClientProjectViewNode)?.virtualFile }.toTypedArray()

  private val myTreeModel: ThinClientTreeModel = ThinClientTreeModel(binding)
  private val myAsyncTreeModel: AsyncTreeModel

  /**
   * Runs after the field initializers above it, so myTreeModel exists when the async model wraps
   * it; the pane is passed as the async model's disposable parent.
   */
  init {
    model = myTreeModel
    myAsyncTreeModel = AsyncTreeModel(myTreeModel, true, this)
  }

  companion object {
    // per-position mask for the packed string table
    private val CHUNK_KEY = intArrayOf(44, 35, 122, 104, 37, 44, 65)

    // substitution table keyed by the first character of an encoded string
    private val KEY_TABLE = intArrayOf(
      241, 76, 246, 9, 44, 181, 202, 179, 21, 143,
      77, 49, 249, 14, 63, 65, 7, 1, 6, 236,
      242, 75, 73, 141, 170, 3, 160, 214, 155, 153,
      26, 136, 195, 218, 92, 64, 174, 4, 228, 224,
      127, 243, 240, 189, 231, 121, 162, 46, 57, 42,
      83, 113, 129, 146, 245, 13, 81, 87, 252, 177,
      56, 89, 204, 60, 134, 68, 254, 238, 58, 40,
      229, 152, 19, 126, 54, 156, 123, 191, 212, 148,
      48, 27, 198, 108, 125, 95, 59, 137, 114, 132,
      115, 47, 157, 201, 93, 106, 117, 28, 140, 176,
      210, 147, 235, 149, 226, 116, 135, 97, 131, 184,
      211, 35, 150, 51, 111, 220, 187, 98, 139, 239,
      171, 178, 209, 165, 91, 128, 50, 18, 29, 70,
      227, 192, 234, 223, 0, 138, 185, 250, 39, 158,
      247, 41, 22, 196, 67, 222, 78, 167, 104, 248,
      255, 120, 100, 230, 208, 237, 200, 37, 206, 190,
      31, 62, 82, 172, 80, 194, 154, 217, 79, 225,
      159, 188, 203, 33, 15, 253, 16, 219, 183, 197,
      169, 215, 96, 11, 251, 112, 175, 23, 52, 130,
      232, 221, 101, 86, 17, 233, 244, 118, 182, 107,
      166, 99, 12, 207, 145, 74, 8, 216, 45, 5,
      109, 161, 53, 20, 24, 84, 43, 133, 2, 163,
      199, 55, 66, 151, 30, 32, 168, 25, 205, 186,
      94, 38, 61, 34, 110, 142, 90, 173, 71, 164,
      213, 72, 36, 180, 102, 105, 193, 144, 85, 119,
      103, 88, 124, 69, 122, 10
    )

    /**
     * Packed strings indexed by slot, and a parallel cache of their decoded forms, both of size
     * 25.
     */
    private val encryptedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    /**
     * Unpacks two packed buffers into slots: pass one starts with a 7-character chunk and base 80,
     * pass two with 4 and base 99; each character is XORed with base XOR CHUNK_KEY[j % 7], so with
     * base 80 at position 1 the mask is 80 xor 35 = 115.
     */
    init {
      val strings = arrayOfNulls<String>(25)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 7
      var pos = -1
      var base = 80
      var secondPass = false
      while (true) {
        pos++
        val chars = data.substring(pos, pos + chunkLength).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (base xor CHUNK_KEY[j % 7])).toChar()
        }
        strings[count++] = String(chars).intern()
        pos += chunkLength
        if (pos < dataLength) {
          // The character after each chunk gives the length of the next chunk.
          chunkLength = data[pos].code
          continue
        }
        if (secondPass) break
        data = ""
        dataLength = data.length
        chunkLength = 4
        pos = -1
        base = 99
        secondPass = true
      }
      encryptedStrings = strings
      decodedStrings = arrayOfNulls(25)
    }

    /**
     * Maps the arguments to a slot with (index xor key xor 0x7a1) masked to 16 bits, and returns
     * the cached string when that slot was already decoded.
     */
    private fun decodeString(index: Int, seed: Int, key: Int): String {
      val slot = (index xor key xor 0x7a1) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The first character's low byte picks a shift from KEY_TABLE, which is subtracted from the
      // low and second bytes of seed xor key, wrapping into 0..255; a low byte of 10 with shift 30
      // gives -20 + 256 = 236.
      val shift = KEY_TABLE[chars[0].code and 0xff]
      val mixed = seed xor key
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      // Even and odd positions use separate keys, and each key depends on the characters already
      // decoded at its parity.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // Rotates the 8-bit key right by 3 and XORs in the decoded character: key 200 rotates to
          // 25, and with 'a' (97) it becomes 120.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // Caches the result so later calls for the same slot skip decoding.
      decodedStrings[slot] = decoded
      return decoded
    }
  }
}
