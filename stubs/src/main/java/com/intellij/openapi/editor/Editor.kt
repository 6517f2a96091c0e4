// Stand-in for the host IDE platform: an editor; what it shows lives in its user data here.
package com.intellij.openapi.editor

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.UserDataHolder
import javax.swing.JComponent

interface Editor : UserDataHolder {
  val document: Document get() = getUserData(DOCUMENT) ?: error("editor has no document")
  val project: Project? get() = getUserData(PROJECT)
  val isDisposed: Boolean get() = getUserData(DISPOSED) == true
  val contentComponent: JComponent get() = getUserData(CONTENT_COMPONENT) ?: error("editor has no component")
  val component: JComponent get() = contentComponent
  val editorKind: EditorKind get() = getUserData(KIND) ?: EditorKind.UNTYPED
  val caretModel: CaretModel get() = getUserData(CARET_MODEL) ?: error("editor has no caret")
  val selectionModel: SelectionModel get() = getUserData(SELECTION_MODEL) ?: error("editor has no selection")
  /** Screen lines are document lines here (the stand-in folds and wraps nothing). */
  fun visualToLogicalPosition(position: VisualPosition): LogicalPosition = LogicalPosition(position.line, position.column, position.leansRight)

  /** The keys of what an editor shows and has. */
  companion object {
    @JvmField val DOCUMENT = Key.create<Document>("editor.document")
    @JvmField val PROJECT = Key.create<Project>("editor.project")
    @JvmField val DISPOSED = Key.create<Boolean>("editor.disposed")
    @JvmField val CONTENT_COMPONENT = Key.create<JComponent>("editor.contentComponent")
    @JvmField val KIND = Key.create<EditorKind>("editor.kind")
    @JvmField val CARET_MODEL = Key.create<CaretModel>("editor.caretModel")
    @JvmField val SELECTION_MODEL = Key.create<SelectionModel>("editor.selectionModel")
  }
}
