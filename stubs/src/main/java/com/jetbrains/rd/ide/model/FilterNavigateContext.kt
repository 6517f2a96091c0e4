// Stand-in for the host's protocol models: a hyperlink of filtered console text the client clicked.
package com.jetbrains.rd.ide.model

data class FilterNavigateContext(val text: String, val filterKind: FilterKind, val hyperlink: FilterHyperlinkModel)
