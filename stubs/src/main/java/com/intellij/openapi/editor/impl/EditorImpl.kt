// Stand-in for the host IDE platform: an editor of a document, shown in a scroll pane.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.CaretModel
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.EditorKind
import com.intellij.openapi.editor.SelectionModel
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.UserDataHolderBase
import javax.swing.JComponent
import javax.swing.JScrollPane

open class EditorImpl(override val document: Document, override val project: Project?, override val editorKind: EditorKind = EditorKind.UNTYPED) :
  UserDataHolderBase(), Editor {
  override val contentComponent: EditorComponentImpl = EditorComponentImpl(this)
  val scrollPane = JScrollPane(contentComponent)
  override val component: JComponent get() = scrollPane
  override var isDisposed: Boolean = false
  var isPaintingSuppressed: Boolean = false
    private set

  override val caretModel: CaretModel = object : CaretModel {
    private var offset = 0
    override fun getOffset() = offset
    override fun moveToOffset(offset: Int) { this.offset = offset.coerceIn(0, document.textLength) }
  }

  override val selectionModel: SelectionModel = object : SelectionModel {
    private var start = 0
    private var end = 0
    override fun setSelection(startOffset: Int, endOffset: Int) { start = startOffset; end = endOffset }
    override fun getSelectionStart() = start
    override fun getSelectionEnd() = end
  }

  /** While suppressed, the editor paints nothing (its content is shown elsewhere). */
  fun suppressPainting(suppress: Boolean) { isPaintingSuppressed = suppress; contentComponent.repaint() }

  fun release() { isDisposed = true }

  /** The line and column at a point of the content component, for a monospaced font of the component's metrics. */
  fun xyToLogicalPosition(point: java.awt.Point): com.intellij.openapi.editor.LogicalPosition {
    val metrics = contentComponent.getFontMetrics(contentComponent.font ?: java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 12))
    return com.intellij.openapi.editor.LogicalPosition(point.y / maxOf(1, metrics.height), point.x / maxOf(1, metrics.charWidth('m')))
  }
}
