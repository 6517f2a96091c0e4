// Stand-in for the host's protocol models: a hyperlink in console text; the client asks the host to follow it.
package com.jetbrains.rd.ide.model

data class FilterHyperlinkModel(val includeInOccurenceNavigation: Boolean, override val key: TextAttributesKeyModel, override val id: Long,
                                override val properties: HighlighterPropertiesModel, override val start: Int, override val end: Int) :
  FilterHighlighterModelBase()
