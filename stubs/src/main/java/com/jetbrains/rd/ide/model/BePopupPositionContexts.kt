// Stand-in for the host's protocol models: the places a client can show a popup at.
package com.jetbrains.rd.ide.model

/** In the middle of the active window of a project. */
data class BePopupPositionActiveWindowContext(val projectId: RdProjectId) : BePopupPositionContext()
/** Anchored to a component. */
data class BePopupPositionComponentContext(val point: BePopupRelativePoint) : BePopupPositionContext()
/** Where the client's data context says (its focused component). */
class BePopupPositionDataContextContext : BePopupPositionContext()
/** At a place of an editor's text. */
data class BePopupPositionEditorAnchorContext @JvmOverloads constructor(val anchor: BeEditorAnchor, val textControlId: TextControlId, val position: BePopupPosition? = null) : BePopupPositionContext()
/** At the caret of an editor. */
data class BePopupPositionEditorContext @JvmOverloads constructor(val textControlId: TextControlId, val position: BePopupPosition? = null) : BePopupPositionContext()
/** At a line of an editor's gutter. */
data class BePopupPositionEditorGutterContext(val line: Int, val textControlId: TextControlId, val position: BePopupPosition? = null) : BePopupPositionContext()
/** In the middle of the focused window. */
class BePopupPositionFocusContext : BePopupPositionContext()
/** At a point of the client's screen. */
data class BePopupPositionScreenPointContext(val x: Int, val y: Int) : BePopupPositionContext()
