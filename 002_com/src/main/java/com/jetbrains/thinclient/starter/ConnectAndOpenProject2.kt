/*
 * Runs ExperimentalUI's save-and-reapply-default-LaF step, then clears the starter's
 * needsToStoreNewUiInStart flag.
 */
package com.jetbrains.thinclient.starter

import com.intellij.ui.ExperimentalUI

internal class ConnectAndOpenProject2(private val starter: ThinClientStarterBase) {

  suspend operator fun invoke() {
    ExperimentalUI.getInstance().saveCurrentValueAndReapplyDefaultLaf()
    // Reset only after the call above returns without throwing.
    starter.needsToStoreNewUiInStart = false
  }
}
