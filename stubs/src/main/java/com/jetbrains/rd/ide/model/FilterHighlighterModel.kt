// Stand-in for the host's protocol models: a highlighted range of console text.
package com.jetbrains.rd.ide.model

data class FilterHighlighterModel(override val key: TextAttributesKeyModel, override val id: Long, override val properties: HighlighterPropertiesModel,
                                  override val start: Int, override val end: Int) : FilterHighlighterModelBase()
