/*
 * Decides whether an editor binds to a backend text control: YES when shouldBindToBackend agrees,
 * otherwise UNSURE rather than NO, so this policy never refuses binding.
 */
package com.jetbrains.thinclient.editors

import com.intellij.ide.rpc.shouldBindToBackend
import com.intellij.openapi.editor.Editor
import com.intellij.util.ThreeState
import com.jetbrains.rdclient.editors.FrontendTextControlBindingPolicy

internal class ThinClientFileTypeEditorBindingPolicy : FrontendTextControlBindingPolicy {
  override fun shouldBind(editor: Editor): ThreeState =
    if (shouldBindToBackend(editor)) ThreeState.YES else ThreeState.UNSURE
}
