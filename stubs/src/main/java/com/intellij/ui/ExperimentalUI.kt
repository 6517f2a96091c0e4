// Stand-in for the host IDE platform: whether the new UI is on, and its one-session override.
package com.intellij.ui

object ExperimentalUI {
  @JvmStatic fun isNewUI(): Boolean = NewUiValue.isEnabled()

  @JvmStatic fun getInstance(): ExperimentalUI = this

  /** Keeps this session's new-UI value beyond the session and applies the default look and feel of that UI. */
  fun saveCurrentValueAndReapplyDefaultLaf() {
    NewUiValue.setEnabled(NewUiValue.isEnabled())
    javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getCrossPlatformLookAndFeelClassName())
  }
}

object NewUiValue {
  private var stored = true
  private var override: Boolean? = null

  @JvmStatic fun isEnabled(): Boolean = override ?: stored

  /** Turns the new UI on or off for this session only. */
  @JvmStatic fun overrideNewUiForOneRemDevSession(value: Boolean) { override = value }

  /** Keeps the current value beyond this session. */
  @JvmStatic fun setEnabled(value: Boolean) { stored = value }
}

/** Loads the icons; the stand-in's icons are blank placeholders, so there is nothing to load. */
object IconManager {
  @JvmStatic fun activate(registry: Any?) {}
}
