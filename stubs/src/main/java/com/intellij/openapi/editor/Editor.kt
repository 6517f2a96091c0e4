// Stand-in for the host IDE platform: an editor.
package com.intellij.openapi.editor

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.UserDataHolder
import javax.swing.JComponent

interface Editor : UserDataHolder {
  val document: Document get() = error("editor has no document")
  val project: Project? get() = null
  val isDisposed: Boolean get() = false
  val contentComponent: JComponent get() = error("editor has no component")
  val component: JComponent get() = contentComponent
  val editorKind: EditorKind get() = EditorKind.UNTYPED
  val caretModel: CaretModel get() = error("editor has no caret")
  val selectionModel: SelectionModel get() = error("editor has no selection")
  /** Screen lines are document lines here (the stand-in folds and wraps nothing). */
  fun visualToLogicalPosition(position: VisualPosition): LogicalPosition = LogicalPosition(position.line, position.column, position.leansRight)
}
