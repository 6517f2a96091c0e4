package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.LxTextAntialiasing
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Signal

enum class FontType { UI, Editor, Monospaced }

/** What a set of font metrics was measured for. */
data class FontMetricsKey(val fontType: FontType, val style: Int, val fontSize: Float, val monitorScale: Float,
                          val antiAliasing: LxTextAntialiasing, val fractionalMetrics: Boolean)

/** The advances of the ASCII characters, and of one CJK ideograph and one Hangul syllable. */
class CharacterAdvances(val ascii: FloatArray, val cjk: Float, val hangul: Float)

class FontMetrics(val key: FontMetricsKey, val advances: CharacterAdvances)

/** How the client renders text, with the font metrics the host is to lay out with. */
class RemoteTextRenderingProperties(val uiAntiAliasing: LxTextAntialiasing, val uiFractionalMetrics: Boolean,
                                    val editorAntiAliasing: LxTextAntialiasing, val editorFractionalMetrics: Boolean,
                                    val fontMetrics: List<FontMetrics>)

/** A client's control session with an unattended host: its text rendering, and metrics sent later. */
class RemoteControlSession {
  val textRenderingProperties = OptProperty<RemoteTextRenderingProperties>()
  val additionalFontMetrics = Signal<List<FontMetrics>>()
}
