// Stand-in for the host's protocol models: how a client draws a highlighter (layer, on the scroll bar, ...).
package com.jetbrains.rd.ide.model

data class HighlighterPropertiesModel(val layer: Int, val showOnScrollbar: Boolean)
