package com.jetbrains.thinclient.projectView

import com.intellij.ide.CopyProvider
import com.intellij.ide.CutProvider
import com.intellij.ide.DeleteProvider
import com.intellij.ide.PasteProvider
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.util.concurrent.ConcurrentHashMap

/** Copy, cut and paste of project view nodes: the ids copied, and the ids marked as cut until pasted or cleared. */
object ThinClientCopyPasteProvider : CopyProvider, CutProvider, PasteProvider, DeleteProvider {
  val cutMarker: MutableSet<Int> = ConcurrentHashMap.newKeySet()
  val copied: MutableSet<Int> = ConcurrentHashMap.newKeySet()

  /** The ids of the selected nodes the context names. */
  internal fun selectedIds(dataContext: DataContext): List<Int> =
    (PlatformCoreDataKeys.SELECTED_ITEMS.getData(dataContext) ?: emptyArray()).mapNotNull { (it as? ThinClientProjectViewNode)?.id }

  override fun performCopy(dataContext: DataContext) { copied.clear(); cutMarker.clear(); copied += selectedIds(dataContext) }
  override fun isCopyEnabled(dataContext: DataContext): Boolean = selectedIds(dataContext).isNotEmpty()
  override fun performCut(dataContext: DataContext) { copied.clear(); cutMarker.clear(); cutMarker += selectedIds(dataContext) }
  override fun isCutEnabled(dataContext: DataContext): Boolean = selectedIds(dataContext).isNotEmpty()
  override fun performPaste(dataContext: DataContext) { cutMarker.clear() }
  override fun isPasteEnabled(dataContext: DataContext): Boolean = copied.isNotEmpty() || cutMarker.isNotEmpty()
  override fun deleteElement(dataContext: DataContext) { cutMarker -= selectedIds(dataContext).toSet() }
  override fun canDeleteElement(dataContext: DataContext): Boolean = selectedIds(dataContext).isNotEmpty()
}
