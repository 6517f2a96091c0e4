// Stand-in for the host's client layer: a drop target of a client tree view whose drops are carried out on the host.
package com.jetbrains.rdclient.projectView

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDEvent
import com.intellij.ide.dnd.DnDTarget
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.jetbrains.rd.ide.model.RdDndAction
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rd.ide.model.getProjectViewDndModel
import com.jetbrains.rdclient.client.getFrontendProjectSession
import com.jetbrains.rdclient.client.getProtocolModel
import javax.swing.tree.TreePath

abstract class DnDClientTarget<S : Any, T : Any>(private val pane: AbstractProjectViewPane) : DnDTarget {
  abstract fun getSource(obj: Any): S?
  abstract fun getTarget(path: TreePath): T?
  abstract fun isApplicableFor(source: S, target: T, orderType: RdDndOrderType, actionType: RdDndActionType): Boolean
  abstract fun getTargetOrderType(target: T): RdDndTargetType
  abstract fun execute(source: S, target: T, orderType: RdDndOrderType, actionType: RdDndActionType)

  private class Drop<S, T>(val source: S, val target: T, val orderType: RdDndOrderType, val actionType: RdDndActionType)

  private fun resolve(event: DnDEvent): Drop<S, T>? {
    val source = getSource(event.attachedObject) ?: return null
    val path = pane.tree?.getClosestPathForLocation(event.point.x, event.point.y) ?: return null
    val target = getTarget(path) ?: return null
    val actionType = if (event.action == DnDAction.COPY) RdDndActionType.Copy else RdDndActionType.Move
    val orderType = if (getTargetOrderType(target) == RdDndTargetType.Reorder) orderAt(path, event) else RdDndOrderType.Inside
    return Drop(source, target, orderType, actionType).takeIf { isApplicableFor(source, target, orderType, actionType) }
  }

  /** Before or after a node when the drop is near its upper or lower edge, else into it. */
  private fun orderAt(path: TreePath, event: DnDEvent): RdDndOrderType {
    val bounds = pane.tree?.getPathBounds(path) ?: return RdDndOrderType.Inside
    val y = event.point.y - bounds.y
    return when {
      y < bounds.height / 4 -> RdDndOrderType.Before
      y > bounds.height * 3 / 4 -> RdDndOrderType.After
      else -> RdDndOrderType.Inside
    }
  }

  override fun update(event: DnDEvent): Boolean = (resolve(event) != null).also { event.setDropPossible(it) }

  override fun drop(event: DnDEvent) {
    val drop = resolve(event) ?: return
    execute(drop.source, drop.target, drop.orderType, drop.actionType)
  }

  /** Sends [action] to the host's project view of the pane's project. */
  protected fun scheduleRunDndActionOnBackend(action: RdDndAction, pane: AbstractProjectViewPane) {
    pane.project.getFrontendProjectSession().getProtocolModel().getProjectViewDndModel().runDndAction.fire(action)
  }
}
