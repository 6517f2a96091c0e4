package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.ui.dsl.builder.Cell
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Shows the auto-detected key path in an empty key field. */
suspend fun keyPathSync(state: AuthDialogState, keyPathCell: Cell<TextFieldWithBrowseButton>) {
  val detected = state.connectionParams.autodetectedKeyPath ?: return
  withContext(Dispatchers.Main) {
    if (keyPathCell.component.text.isEmpty()) keyPathCell.component.text = detected
  }
}
