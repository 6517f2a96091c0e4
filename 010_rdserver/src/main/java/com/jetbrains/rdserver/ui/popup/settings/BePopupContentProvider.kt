package com.jetbrains.rdserver.ui.popup.settings

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import javax.swing.JComponent

/** The content of a popup shown on a client: the host component and the control the client shows for it. */
abstract class BePopupContentProvider {
  /** Run once the popup is closed. */
  var finalRunnable: Runnable? = null

  open fun modifySettings(settings: BePopupSettings) {}

  abstract fun getInitialContent(): JComponent

  open fun createContentModel(settings: BePopupSettings, lifetime: Lifetime): BeControl =
    getInitialContent().toBeModel(TrackOptions(settings.session, conversionContext = BeConversionContext.POPUP), lifetime)
}
