package com.jetbrains.rdserver.ui.popup.settings

import com.jetbrains.rd.ide.model.BalloonSettingsModel
import javax.swing.JComponent

/** A balloon shown on a client: its content and how it behaves. */
class RdBalloonSettings(val content: JComponent, var title: String? = null, var hideOnClickOutside: Boolean = true, var fadeoutTime: Long = 0) {
  fun toBeModel(): BalloonSettingsModel = BalloonSettingsModel(title, hideOnClickOutside, fadeoutTime)
}
