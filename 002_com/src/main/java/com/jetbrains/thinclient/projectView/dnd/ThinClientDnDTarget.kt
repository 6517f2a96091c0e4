/*
 * Handles drops onto the thin-client project view tree, accepting either items already shown in
 * the view or files dragged in from the local file system. The overrides turn the dragged object
 * into a ThinClientDndAttachedObject, take the tree node under the drop as the target, refuse a
 * drop of one item onto itself, and report the node's drop type. execute then builds either a
 * DndItemsInsideSelf or a DndFileFromClientFsToBackend request and schedules it on the backend
 * through the pane.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDNativeTarget.EventInfo
import com.jetbrains.codeWithMe.model.DndFileFromClientFsToBackend
import com.jetbrains.codeWithMe.model.DndItemsInsideSelf
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rdclient.projectView.DnDClientTarget
import com.jetbrains.rdserver.clipboard.toRemoteFileAddress
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.dnd.ThinClientDndAttachedObject.LocalFiles
import com.jetbrains.thinclient.projectView.dnd.ThinClientDndAttachedObject.ProjectViewItems
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.io.File
import java.io.IOException
import javax.swing.tree.TreePath

class ThinClientDnDTarget(private val pane: ThinClientProjectViewPane) :
  DnDClientTarget<ThinClientDndAttachedObject, ThinClientProjectViewNode>(pane) {

  override fun getSource(obj: Any): ThinClientDndAttachedObject? {
    return extractSupportedSourceOrNull(obj)
  }

  /**
   * Any other node type at the end of the path gives null.
   */
  override fun getTarget(path: TreePath): ThinClientProjectViewNode? {
    return path.lastPathComponent as? ThinClientProjectViewNode
  }

  override fun isApplicableFor(
    source: ThinClientDndAttachedObject,
    target: ThinClientProjectViewNode,
    orderType: RdDndOrderType,
    actionType: RdDndActionType,
  ): Boolean {
    // singleOrNull yields null unless exactly one id is dragged, so only single-item drags are
    // compared; a multi-item drag onto a node whose id is null also ends up null == null and is
    // refused.
    val ids = (source as? ProjectViewItems)?.ids?.singleOrNull()
    if (ids == target.id) {
      return false
    }
    return true
  }

  override fun getTargetOrderType(target: ThinClientProjectViewNode): RdDndTargetType {
    // A node without a descriptor falls back to Default.
    return target.descriptor?.dndTargetType ?: RdDndTargetType.Default
  }

  override fun execute(
    source: ThinClientDndAttachedObject,
    target: ThinClientProjectViewNode,
    orderType: RdDndOrderType,
    actionType: RdDndActionType,
  ) {
    // A target without an id cannot be named in a backend request, so the drop does nothing.
    val targetId = target.id ?: return
    when (source) {
      is ProjectViewItems -> {
        scheduleRunDndActionOnBackend(DndItemsInsideSelf(source.ids, targetId, actionType, orderType), pane)
      }
      is LocalFiles -> {
        val flavor = DataFlavor.javaFileListFlavor
        val transferable = source.filesTransferable
        // Unreadable or unsupported transfer data is treated as no files
        @Suppress("UNCHECKED_CAST")
        val fileList = (if (transferable != null && transferable.isDataFlavorSupported(flavor)) {
          try {
            transferable.getTransferData(flavor) as? List<File>
          }
          catch (e: UnsupportedFlavorException) {
            null
          }
          catch (e: IOException) {
            null
          }
        }
        else null) ?: return

        // Each local absolute path becomes a remote file address; an empty list sends no request.
        val pathList = fileList.map { it.absolutePath.toRemoteFileAddress() }
        if (pathList.isEmpty()) return

        scheduleRunDndActionOnBackend(DndFileFromClientFsToBackend(pathList, targetId, actionType, orderType), pane)
      }
    }
  }

  /**
   * A native drag arrives as EventInfo and becomes LocalFiles only when it offers a Java file
   * list.
   */
  private fun extractSupportedSourceOrNull(obj: Any): ThinClientDndAttachedObject? = when {
    obj is ThinClientDndAttachedObject -> obj
    obj is EventInfo && isFileFromLocalFileSystem(obj) -> LocalFiles(obj.transferable)
    else -> null
  }

  /**
   * Only the flavor is checked here; the file data is first read in execute.
   */
  private fun isFileFromLocalFileSystem(eventInfo: EventInfo): Boolean {
    return eventInfo.transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)
  }
}
