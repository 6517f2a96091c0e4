/*
 * Moves the editor's breadcrumb session to a new offset, and does nothing when the editor has no
 * text-control model or the model has no crumbs session.
 */
package com.jetbrains.thinclient.editors.breadcrumbs

import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.editor.getCrumbsSession
import com.jetbrains.rd.ide.model.CrumbSession
import com.jetbrains.rdclient.document.getTextControlModel

internal fun updateCrumbSession(editor: Editor, offset: Int) {
  val model = editor.getTextControlModel() ?: return
  val session = model.getCrumbsSession() ?: return
  // Replaces the session value with the given offset and a second field fixed at 0.
  session.set(CrumbSession(offset, 0))
}
