// Stand-in for the host's protocol models: a highlighter a console filter found, sent to a client.
package com.jetbrains.rd.ide.model

abstract class FilterHighlighterModelBase {
  abstract val key: TextAttributesKeyModel
  abstract val id: Long
  abstract val properties: HighlighterPropertiesModel
  abstract val start: Int
  abstract val end: Int
}
