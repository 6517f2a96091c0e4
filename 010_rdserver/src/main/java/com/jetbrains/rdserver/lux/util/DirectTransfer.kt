package com.jetbrains.rdserver.lux.util

import com.jetbrains.rdserver.lux.services.LuxHostService
import java.awt.Component
import javax.swing.SwingUtilities

/** Whether the component is in a window streamed to a client through Lux (shown there as pixels, not as controls). */
val Component.isUnderDirectTransfer: Boolean
  get() = (this as? java.awt.Window ?: SwingUtilities.getWindowAncestor(this))?.let { LuxHostService.getInstance().isLuxWindow(it) } ?: false
