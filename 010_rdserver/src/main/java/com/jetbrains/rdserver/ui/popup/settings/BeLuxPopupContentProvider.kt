package com.jetbrains.rdserver.ui.popup.settings

import javax.swing.JComponent

/** Popup content the client shows as a picture streamed through Lux (resized with the popup). */
class BeLuxPopupContentProvider(private val content: JComponent) : BePopupContentProvider() {
  override fun getInitialContent(): JComponent = content
}
