/*
 * Swing action that passes a breadcrumb action to the backend, copying each non-null event into a
 * CrumbActionEvent and starting the call on the crumb's project lifetime.
 */
package com.jetbrains.thinclient.editors.breadcrumbs

import com.jetbrains.rd.ide.model.CrumbAction
import com.jetbrains.rd.ide.model.CrumbActionEvent
import com.jetbrains.rd.platform.util.getLifetime
import java.awt.event.ActionEvent
import javax.swing.AbstractAction

class CrumbActionHandler(private val action: CrumbAction, private val crumb: ThinClientBreadcrumbsCollector.RdCrumb, name: String) : AbstractAction(name) {
  override fun actionPerformed(e: ActionEvent?) {
    // A null event is dropped without starting the backend call.
    if (e != null) {
      // Keeps the event's id, command and modifiers; the third field is always sent as 0.
      val event = CrumbActionEvent(e.id, e.actionCommand, 0, e.modifiers)
      action.actionExecute.start(crumb.project.getLifetime(), event)
    }
  }
}
