package com.jetbrains.rdserver.daemon

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.jetbrains.rd.ide.model.HighlighterPropertiesModel

/** How host highlighters are drawn on clients. */
object BackendHighlighterRegistrationsHost {
  /** Highlighters layer from 0 (syntax) up; keyed highlighters of filters and annotators sit above syntax and show on the scroll bar. */
  const val ADDITIONAL_SYNTAX_LAYER = 1010

  fun createDefaultProperties(key: TextAttributesKey): HighlighterPropertiesModel = HighlighterPropertiesModel(ADDITIONAL_SYNTAX_LAYER, true)
}
