// Stand-in for the host's protocol models: a client asks for the hover tooltip at an offset of an editor.
package com.jetbrains.rd.ide.model

data class HoverTooltipRequest(val editorId: TextControlId, val offset: Int)
