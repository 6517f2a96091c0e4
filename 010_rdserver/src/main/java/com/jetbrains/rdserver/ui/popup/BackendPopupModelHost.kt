package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.Disposable
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.ui.popup.PopupShowOptionsImpl
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BeBalloon
import com.jetbrains.rd.ide.model.BeComponentAnchor
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.AddRemove
import com.jetbrains.rd.util.reactive.IViewableMap
import com.jetbrains.rd.util.reactive.ViewableMap
import java.awt.Window

/** The popups and balloons shown on one client, by id; the client removes an entry when it closes it. */
class BackendPopupsUiModel {
  val activePopups = ViewableMap<Int, BeAbstractPopup>()
  val beBalloons = ViewableMap<Int, BeBalloon>()
}

class BackendPopupModelHost(private val session: ClientAppSession) : Disposable {
  val uiModel = BackendPopupsUiModel()

  override fun dispose() {
    uiModel.activePopups.clear()
    uiModel.beBalloons.clear()
  }

  companion object {
    fun getInstance(session: ClientAppSession): BackendPopupModelHost = session.service()
  }
}

/** Told when a popup shown through reflection of a host popup is shown on the client. */
interface BackendBePopupReflectionHandler {
  fun reflectedPopupWasShown(popup: BackendBeAbstractPopup, model: BeAbstractPopup)
}

/** The host-side window of a popup shown on a client. */
class BackendPopupWindow(owner: Window?) : Window(owner)

/** Runs [action] once [key] is removed, while [lifetime] lasts. */
fun <K : Any, V : Any> IViewableMap<K, V>.adviseRemoveItem(lifetime: Lifetime, key: K, modality: ModalityState, action: () -> Unit) =
  advise(lifetime) { if (it is IViewableMap.Event.Remove && it.key == key) action() }

/** [handler] gets each entry added or removed, while [lifetime] lasts. */
fun <K : Any, V : Any> IViewableMap<K, V>.adviseAddRemove(lifetime: Lifetime, handler: (AddRemove, K, V) -> Unit) = advise(lifetime) {
  when (it) {
    is IViewableMap.Event.Add -> handler(AddRemove.Add, it.key, it.newValue)
    is IViewableMap.Event.Remove -> handler(AddRemove.Remove, it.key, it.oldValue)
    is IViewableMap.Event.Update -> { handler(AddRemove.Remove, it.key, it.oldValue); handler(AddRemove.Add, it.key, it.newValue) }
  }
}

fun PopupShowOptionsImpl.Anchor.toBeComponentAnchor(): BeComponentAnchor = when (this) {
  PopupShowOptionsImpl.Anchor.TopLeft -> BeComponentAnchor.TOP_LEFT
  PopupShowOptionsImpl.Anchor.TopCenter -> BeComponentAnchor.TOP_CENTER
  PopupShowOptionsImpl.Anchor.TopRight -> BeComponentAnchor.TOP_RIGHT
  PopupShowOptionsImpl.Anchor.Left -> BeComponentAnchor.LEFT
  PopupShowOptionsImpl.Anchor.Center -> BeComponentAnchor.CENTER
  PopupShowOptionsImpl.Anchor.Right -> BeComponentAnchor.RIGHT
  PopupShowOptionsImpl.Anchor.BottomLeft -> BeComponentAnchor.BOTTOM_LEFT
  PopupShowOptionsImpl.Anchor.BottomCenter -> BeComponentAnchor.BOTTOM_CENTER
  PopupShowOptionsImpl.Anchor.BottomRight -> BeComponentAnchor.BOTTOM_RIGHT
}
