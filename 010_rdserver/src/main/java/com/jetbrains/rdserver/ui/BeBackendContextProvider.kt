package com.jetbrains.rdserver.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.ui.awt.RelativePoint
import com.jetbrains.ide.model.uiautomation.UIElementId
import com.jetbrains.rd.ide.model.BeComponentAnchor
import com.jetbrains.rd.ide.model.BePopupPosition
import com.jetbrains.rd.ide.model.BePopupPositionComponentContext
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorContext
import com.jetbrains.rd.ide.model.BePopupPositionScreenPointContext
import com.jetbrains.rd.ide.model.BePopupRelativePoint
import com.jetbrains.rd.ui.bindable.ConverterStorage
import com.jetbrains.rdserver.editors.BackendEditorHost
import java.awt.Dimension

/** Where a client shows something the host places at a point. */
object BeBackendContextProvider {
  /** At the caret of a client's editor, at a component the client shows, or at the screen point; null when none applies. */
  fun getPointContext(session: ClientAppSession, point: RelativePoint, size: Dimension? = null, popupPosition: BePopupPosition? = null): BePopupPositionContext? {
    val component = point.component
    if (component is EditorComponentImpl) {
      BackendEditorHost.textControlIdForSession(component.editor, session)?.let { return BePopupPositionEditorContext(it, popupPosition) }
    }
    ConverterStorage.getComponentId(component, session)?.let {
      return BePopupPositionComponentContext(BePopupRelativePoint(UIElementId(it.toString()), BeComponentAnchor.TOP_LEFT, BeComponentAnchor.TOP_LEFT))
    }
    if (!component.isShowing) return null
    return point.screenPoint.let { BePopupPositionScreenPointContext(it.x, it.y) }
  }
}
