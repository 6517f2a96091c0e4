package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.util.Computable
import com.intellij.ui.ActiveComponent
import com.intellij.util.Processor
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.popup.BackendBeAbstractPopup
import java.awt.Component
import java.awt.Dimension
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.Icon
import javax.swing.JComponent

/**
 * Everything a client needs to show a host popup: title, position, size and behaviour. Values set through the
 * builder (properties) and through the popup (`setX` calls) land in the same place.
 */
class BePopupSettings(val session: ClientAppSession) {
  class TitleIcon(var regular: Icon? = null, var inactive: Icon? = null)

  val popupListeners: MutableList<JBPopupListener?> = CopyOnWriteArrayList()
  @set:JvmName("assignTitle") var title: String? = null
  val titleIcon = TitleIcon()
  var isModal = false
  var context: BePopupPositionContext? = null
  var size: Dimension? = null
  var focusable = true
  var ok = false
  var owner: Component? = null; private set
  @set:JvmName("assignAdText") var adText: String? = null
  @set:JvmName("assignRequestFocus") var requestFocus = true
  @set:JvmName("assignMinimumSize") var minimumSize: Dimension? = null
  var speedSearchAlwaysShown = false; private set
  var speedSearchEmptyText: String? = null; private set
  var cancelOnClickOutside = true
  var cancelOnOtherWindowOpen = false
  var cancelOnWindowDeactivation = true
  var footer: JComponent? = null
  var pinCallback: Processor<in JBPopup>? = null
  var resizable = false
  var movable = false
  var dimensionServiceKey: String? = null
  var useKeyForXYLocation = false
  var rightToolbarComponent: ActiveComponent? = null
  var leftToolbarComponent: Component? = null
  var cancelKeyEnabled = true
  var cancelCallback: Computable<Boolean>? = null

  fun setTitle(title: String) { this.title = title }
  fun setAdText(text: String?) { adText = text }
  fun setRequestFocus(requestFocus: Boolean) { this.requestFocus = requestFocus }
  fun setMinimumSize(size: Dimension?) { minimumSize = size }
  fun setSpeedSearchAlwaysShown(shown: Boolean) { speedSearchAlwaysShown = shown }
  fun setSpeedSearchEmptyText(text: String?) { speedSearchEmptyText = text }
  fun setOwner(owner: Component?) { this.owner = owner }

  /** The model of [popup] for the client, with the content [provider] makes. */
  fun getBeModel(lifetime: Lifetime, popup: BackendBeAbstractPopup, provider: BePopupContentProvider): BeAbstractPopup =
    BeAbstractPopup(provider.createContentModel(this, lifetime), context)
}
