/*
 * Measures per-character advance widths of the UI, editor and monospaced fonts under the local
 * text rendering hints, for each distinct monitor scale, and publishes them to a
 * RemoteControlSession. initialize wires display, look-and-feel, color-scheme and registry changes
 * to updateFontMetrics. When a registry flag is on, updateFontMetrics rebuilds the full
 * RemoteTextRenderingProperties and records every key it sent in sentMetricsKeys.
 * onMisSizedTextRendering collects keys met during painting into scheduledMetricsKeys and, on a
 * later event-queue turn, sendMetricsIfNotYet measures only the keys not yet sent and fires them
 * as additionalFontMetrics. Font names, registry keys and log text come from decryptString in the
 * companion, which caches each result by index.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE") // sun.java2d: the screens with their scales
package com.jetbrains.thinclient.unattendedHost

import com.intellij.ide.ui.AntialiasingType
import com.intellij.ide.ui.LafManagerListener
import com.intellij.ide.ui.UISettings
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.editor.colors.EditorColorsListener
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.impl.FontFamilyService
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.ui.AppUIUtil
import com.intellij.util.ui.UIUtil
import com.jetbrains.JBR
import com.jetbrains.codeWithMe.model.CharacterAdvances
import com.jetbrains.codeWithMe.model.FontMetrics
import com.jetbrains.codeWithMe.model.FontMetricsKey
import com.jetbrains.codeWithMe.model.FontType
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.codeWithMe.model.RemoteTextRenderingProperties
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsAwtHint
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsEnabled
import com.jetbrains.rd.platform.codeWithMe.lux.textAntiAliasingHintToLx
import com.jetbrains.rd.platform.codeWithMe.lux.toAwtHint
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.ui.addDisplayChangeListener
import java.awt.Font
import java.awt.Graphics2D
import java.awt.GraphicsEnvironment
import java.awt.RenderingHints
import java.awt.font.FontRenderContext
import java.awt.geom.AffineTransform
import javax.swing.SwingUtilities
import javax.swing.UIManager
import kotlin.math.roundToInt
import sun.java2d.SunGraphicsEnvironment

/**
 * Collects the font metrics of the local environment and reports them to the remote control session.
 * Reports the metrics for all monitor scales of the local environment.
 */
@Suppress("unused")
class ThinClientFontMetricsReporter : ThinClientFontMetricsReporterBase {
    private val logger = com.intellij.openapi.diagnostic.Logger.getInstance(ThinClientFontMetricsReporter::class.java)
    /**
     * JBR accessor whose getMetrics and codePointWidth supply every advance reported by
     * captureMetrics.
     */
    private val fontMetricsAccessor = JBR.getFontMetricsAccessor()

    /**
     * The cast means construction throws ClassCastException unless the local environment is a
     * SunGraphicsEnvironment.
     */
    private val graphicsEnvironment: SunGraphicsEnvironment =
        GraphicsEnvironment.getLocalGraphicsEnvironment() as SunGraphicsEnvironment

    /**
     * Sorted distinct scales of all screens; each change triggers a full report, subscribed in
     * initialize.
     */
    private val monitorScales = Property<List<Double>>(emptyList())

    /**
     * Keys already delivered to the session, either through the full report or through
     * additionalFontMetrics; sendMetricsIfNotYet skips these.
     */
    private val sentMetricsKeys = mutableSetOf<FontMetricsKey>()

    /**
     * Keys waiting for the next event-queue turn; an empty set means no send is scheduled.
     */
    private val scheduledMetricsKeys = mutableSetOf<FontMetricsKey>()

    /**
     * Called at start-up and after display changes, on the EDT when called from the listener.
     */
    private fun updateMonitorScales() {
        val srcMonitorScales = graphicsEnvironment.screenDevices.map { device ->
            device.defaultConfiguration.defaultTransform.scaleX
        }
        // Duplicates go and order is fixed, so screens at 2.0, 1.0 and 2.0 give [1.0, 2.0], and
        // re-plugging the same set of screens yields an equal list.
        monitorScales.value = srcMonitorScales.distinct().sorted()
    }

    /**
     * Rounds 110 % of a size to the nearest whole size, for example 13f * 1.1f = 14.3f becomes 14.
     */
    private val Float.aiPanelDefaultFontSize get() = (this * 1.1f).roundToInt()

    /**
     * For a base size of 13 this gives 14 plain, 13 bold, then 13, 12, 11 and 9 plain.
     */
    private fun typicallyUsedFontVariants(baseUiFontSize: Float): List<Pair<Float, Int /* font style */>> {
        return listOf(
            baseUiFontSize.aiPanelDefaultFontSize.toFloat() to Font.PLAIN,
            baseUiFontSize to Font.BOLD,
            baseUiFontSize to Font.PLAIN,
            baseUiFontSize - 1 to Font.PLAIN,
            baseUiFontSize - 2 to Font.PLAIN,
            baseUiFontSize - 4 to Font.PLAIN,
        )
    }

    /**
     * Builds one FontMetrics entry whose key records exactly the style, size, scale and hints that
     * were used to measure it, so the receiver can match it against its own rendering.
     */
    private fun captureMetrics(
        fontType: FontType,
        font: Font,
        fontStyle: Int,
        fontSize: Float,
        transform: AffineTransform,
        antialiasingHint: Any,
        fractionalMetricsHint: Any
    ): FontMetrics {
        // The transform carries the monitor scale, so the advances come out in device pixels at
        // that scale.
        val fontRenderContext =
            FontRenderContext(transform, antialiasingHint, fractionalMetricsHint)
        val sunFontMetrics =
            fontMetricsAccessor.getMetrics(font, fontRenderContext)

        // Advances for code points 0 through 127, indexed by code point.
        val asciiAdvances = FloatArray(128) {
            fontMetricsAccessor.codePointWidth(sunFontMetrics, it)
        }
        // For editor fonts, the CJK advances are measured on the font with fallback
        val fallbackFont = if (fontType == FontType.Editor) UIUtil.getFontWithFallback(font) else font
        // For non-editor fonts this measures the same font again, so both CJK probes use the font
        // itself.
        val fallbackFontMetrics = fontMetricsAccessor.getMetrics(fallbackFont, fontRenderContext)

        // Besides the ASCII table, only two sample widths are kept: U+4E00, the first CJK Unified
        // Ideograph, and U+AC00, the first Hangul syllable.
        val characterAdvances = CharacterAdvances(
            asciiAdvances,
            fontMetricsAccessor.codePointWidth(
                fallbackFontMetrics,
                0x4e00
            ),
            fontMetricsAccessor.codePointWidth(
                fallbackFontMetrics,
                0xac00
            )
        )
        // monitorScale is taken from scaleX only; the transforms built in this file are uniform,
        // so scaleY matches.
        return FontMetrics(
            FontMetricsKey(
                fontType,
                fontStyle,
                fontSize,
                monitorScale = transform.scaleX.toFloat(),
                antiAliasing = antialiasingHint.textAntiAliasingHintToLx(),
                fractionalMetrics = fractionalMetricsHint.fractionalMetricsEnabled(),
            ),
            characterAdvances
        )
    }

    /**
     * Collects the font metrics relevant for the remote rendering: UI fonts, editor fonts and monospaced fonts,
     * each measured for every monitor scale.
     */
    private fun getTextRenderingProperties(): RemoteTextRenderingProperties {
        // Passed as the last argument of every decryptString call in this method, where it enters
        // the index and key mixing.
        val stringKey = 22446467670582L.toInt()
        val uiHint = AntialiasingType.getKeyForCurrentScope(false)
        val uiFractionalMetricsHint = AppUIUtil.getAdjustedFractionalMetricsValue()
        val editorHint = AntialiasingType.getKeyForCurrentScope(true)
        val editorFractionalMetricsHint = UISettings.editorFractionalMetricsHint

        // Read once, so all fonts in one report share the same list of scales, even if the
        // property changes mid-build.
        val fontMetricsByMonitorScale = monitorScales.value

        // The !! throws NullPointerException if no antialiasing key exists for the current scope.
        val uiAntiAliasing = uiHint!!.textAntiAliasingHintToLx()
        val uiFractionalMetrics = uiFractionalMetricsHint.fractionalMetricsEnabled()
        val editorAntiAliasing = editorHint!!.textAntiAliasingHintToLx()
        val editorFractionalMetrics = editorFractionalMetricsHint.fractionalMetricsEnabled()

        logger.info(
            decryptString(968607300 - 32380, -968607300 + 19865, stringKey) + uiAntiAliasing +
                decryptString(968607300 - 32373, 968607300 - 38545, stringKey) + uiFractionalMetrics +
                decryptString(968607300 - 32374, -968607300 + 36290, stringKey) + editorAntiAliasing +
                decryptString(968607300 - 32375, -968607300 + 28218, stringKey) + editorFractionalMetrics +
                decryptString(968607300 - 32376, -968607300 + 38600, stringKey) + fontMetricsByMonitorScale
        )

        // Captures the metrics of a font for every monitor scale, including the hint combinations
        // of the other text component when editor and UI hints differ
        fun captureMetrics(fontType: FontType, font: Font, fontStyle: Int, fontSize: Float): List<FontMetrics> {
            // Grows by one, two or three entries per scale, depending on which hints differ.
            val metrics = mutableListOf<FontMetrics>()
            for (monitorScale in fontMetricsByMonitorScale) {
                val fontMetricsTransform = AffineTransform.getScaleInstance(monitorScale, monitorScale)
                // Monospaced and UI fonts use the UI hints and only editor fonts use the editor
                // hints.
                val antialiasingHint = if (fontType == FontType.Editor) editorHint else uiHint
                val fractionalMetricsHint =
                    if (fontType == FontType.Editor) editorFractionalMetricsHint else uiFractionalMetricsHint
                metrics.add(
                    this.captureMetrics(
                        fontType, font, fontStyle, fontSize, fontMetricsTransform,
                        antialiasingHint, fractionalMetricsHint
                    )
                )
                // Extra entry with swapped fractional metrics, or UI antialiasing for the editor.
                // Example: with only fractional metrics differing, a UI font also gets (uiHint,
                // editor FM). With only antialiasing differing, an editor font also gets (uiHint,
                // ui FM). Monospaced fonts never reach this branch.
                if ((fontType != FontType.Monospaced && editorFractionalMetricsHint != uiFractionalMetricsHint) ||
                    (fontType == FontType.Editor && editorHint != uiHint)
                ) {
                    metrics.add(
                        this.captureMetrics(
                            fontType, font, fontStyle, fontSize, fontMetricsTransform, uiHint,
                            if (fontType == FontType.Editor) uiFractionalMetricsHint else editorFractionalMetricsHint
                        )
                    )
                }
                // Only editor fonts with both hints differing get this third combination. The
                // three entries are then (editor AA, editor FM), (UI AA, UI FM) and (UI AA, editor
                // FM).
                if (fontType == FontType.Editor && editorHint != uiHint &&
                    editorFractionalMetricsHint != uiFractionalMetricsHint
                ) {
                    metrics.add(
                        this.captureMetrics(
                            fontType, font, fontStyle, fontSize, fontMetricsTransform, uiHint,
                            editorFractionalMetricsHint
                        )
                    )
                }
            }
            return metrics
        }

        // The same UIManager font serves as the base for all UI variants and also feeds two of the
        // editor sizes below.
        val uiFont = UIManager.getFont(decryptString(968607300 - 32385, -968607300 + 37970, stringKey))
        // UI metrics are reported only when the font name matches the expected one; any other font
        // yields an empty list and a log line.
        val uiFontsMetrics = if (uiFont.name == decryptString(968607300 - 32386, 968607300 - 40224, stringKey)) {
            val uiVariantsToTest = typicallyUsedFontVariants(baseUiFontSize = uiFont.size2D)
                .map { (fontSize, fontStyle) -> uiFont.deriveFont(fontStyle, fontSize) to fontSize to fontStyle }
            // Each variant expands to one or more entries per monitor scale via the local
            // captureMetrics.
            uiVariantsToTest.flatMap { (fontVariant, fontStyle) ->
                fontVariant.let { (font, fontSize) ->
                    captureMetrics(FontType.UI, font, fontStyle, fontSize)
                }
            }.also { metrics ->
                logger.info(
                    decryptString(968607300 - 32387, -968607300 + 47360, stringKey) + uiFont.name +
                        decryptString(968607300 - 32388, -968607300 + 23171, stringKey) +
                        metrics.map { it.key.fontSize }.distinct()
                )
            }
        } else {
            logger.info(decryptString(968607300 - 32381, 968607300 - 37645, stringKey))
            emptyList()
        }

        // Editor metrics depend on the global scheme's font preferences, so a scheme change,
        // signalled through EditorColorsManager.TOPIC, rebuilds them.
        val editorFont = EditorColorsManager.getInstance().globalScheme.getFontPreferences()
        val editorFontFamily = editorFont.getFontFamily()
        val editorFontsMetrics =
            if (editorFontFamily == decryptString(968607300 - 32384, 968607300 - 32901, stringKey)) {
                // A set, so equal sizes collapse. An editor size of 13, a UI size of 13 and a
                // derived size of 14 give only {13, 14}.
                val fontSizes = setOf(
                    editorFont.getSize2D(editorFontFamily),
                    uiFont.size2D,
                    uiFont.size2D.aiPanelDefaultFontSize.toFloat(),
                )

                val editorRegularSubFamily = editorFont.getRegularSubFamily()
                val editorBoldSubFamily = editorFont.getBoldSubFamily()
                // Every size is measured in plain, bold, italic and bold-italic, using the
                // scheme's regular and bold sub-families.
                fontSizes.flatMap { fontSize ->
                    listOf(Font.PLAIN, Font.BOLD, Font.ITALIC, Font.ITALIC or Font.BOLD).flatMap { fontStyle ->
                        FontFamilyService.getFont(
                            editorFontFamily,
                            editorRegularSubFamily,
                            editorBoldSubFamily,
                            fontStyle,
                            fontSize,
                        ).let { font ->
                            captureMetrics(FontType.Editor, font, fontStyle, fontSize)
                        }
                    }
                }.also {
                    logger.info(
                        decryptString(968607300 - 32362, -968607300 + 26878, stringKey) + editorFontFamily +
                            decryptString(968607300 - 32363, 968607300 - 48800, stringKey) + fontSizes
                    )
                }
            } else {
                logger.info(decryptString(968607300 - 32364, -968607300 + 46327, stringKey))
                emptyList()
            }

        // Monospaced metrics cover one plain size only, and only when the font name matches.
        val monospacedFont = UIManager.getFont(decryptString(968607300 - 32357, 968607300 - 36853, stringKey))
        val monospacedFontSize = monospacedFont.size2D
        val monospacedFontsMetrics =
            if (monospacedFont.name == decryptString(968607300 - 32358, 968607300 - 49245, stringKey)) {
                captureMetrics(FontType.Monospaced, monospacedFont, Font.PLAIN, monospacedFontSize).also {
                    logger.info(decryptString(968607300 - 32359, -968607300 + 28507, stringKey) + monospacedFontSize)
                }
            } else {
                logger.info(decryptString(968607300 - 32360, -968607300 + 39956, stringKey))
                emptyList()
            }

        // Order is UI, then editor, then monospaced; any of the three may be empty.
        val fontMetrics = uiFontsMetrics + editorFontsMetrics + monospacedFontsMetrics
        return RemoteTextRenderingProperties(
            uiAntiAliasing,
            uiFractionalMetrics,
            editorAntiAliasing,
            editorFractionalMetrics,
            fontMetrics
        )
    }

    /**
     * Must run before rendering reports are useful. All listeners end with the lifetime, either
     * directly or through the nested disposable.
     */
    override fun initialize(lifetime: Lifetime, session: RemoteControlSession) {
        val stringKey = 43415697322891L.toInt()
        val disposable = lifetime.createNestedDisposable()
        // Display changes may arrive off the EDT, so the scale refresh is moved onto it.
        lifetime.addDisplayChangeListener {
            UIUtil.invokeLaterIfNeeded(::updateMonitorScales)
        }
        // Fills the scales before subscribing, so the first report already sees the current
        // screens.
        updateMonitorScales()

        // Each new scales value leads to a complete resend, because every entry is keyed by scale.
        monitorScales.advise(lifetime) {
            updateFontMetrics(session)
        }

        // Look-and-feel and color-scheme changes can alter fonts or hints, so each triggers a full
        // report.
        val busConnection = ApplicationManager.getApplication().messageBus.connect(disposable)
        busConnection.subscribe(LafManagerListener.TOPIC,
                                LafManagerListener {
                                    updateFontMetrics(session)
                                }
        )
        busConnection.subscribe(EditorColorsManager.TOPIC, EditorColorsListener {
            updateFontMetrics(session)
        }
        )
        // Changes of two registry values also trigger a full report, moved onto the EDT because
        // the listener may be called elsewhere.
        Registry.get(decryptString(-2127135030 + 55200, -2127135030 + 48177, stringKey)).addListener(
            object : RegistryValueListener {
                override fun afterValueChanged(value: RegistryValue) {
                    AppUIUtil.invokeOnEdt {
                        updateFontMetrics(session)
                    }
                }
            }, disposable
        )
        Registry.get(decryptString(-2127135030 + 55201, 2127135030 - 47886, stringKey)).addListener(
            object : RegistryValueListener {
                override fun afterValueChanged(value: RegistryValue) {
                    AppUIUtil.invokeOnEdt {
                        updateFontMetrics(session)
                    }
                }
            }, disposable
        )
    }

    private fun updateFontMetrics(session: RemoteControlSession) {
        // Registry.is with default false means nothing is sent unless the flag is set.
        if (Registry.`is`(decryptString(-1301918310 + 32473, 1301918310 - 39274, 31588182583716L.toInt()), false)) {
            val textRenderingProperties = getTextRenderingProperties()
            session.textRenderingProperties.set(textRenderingProperties)
            // Replacing, not merging, makes sentMetricsKeys match exactly what the session now
            // holds. Earlier on-demand keys that are absent from the new report can then be
            // requested again.
            sentMetricsKeys.clear()
            textRenderingProperties.fontMetrics.forEach { metrics ->
                sentMetricsKeys.add(metrics.key)
            }
        }
    }

    /**
     * Called with the Graphics2D of text that rendered at an unexpected size, so its current font
     * and hints form the missing key.
     */
    override fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D) {
        val stringKey = 42341091180496L.toInt()
        // Without the flag, on-demand metrics are never scheduled.
        if (!Registry.`is`(decryptString(1303622220 - 55322, 1303491150 + 59591, stringKey), false)) return
        val font = g.font
        val fontFamily = font.family ?: return
        // The family decides the FontType; any other family is ignored.
        val fontType = when (fontFamily) {
            decryptString(1303622220 - 55357, 1303491150 + 55289, stringKey) -> FontType.Editor
            decryptString(1303622220 - 55360, -1303622220 + 54159, stringKey) -> FontType.Monospaced
            decryptString(1303622220 - 55359, -1303622220 + 59687, stringKey) -> FontType.UI
            else -> return
        }
        val fontStyle = font.style
        val fontSize = font.size2D
        // Uses the same default-transform scaleX as updateMonitorScales, so keys from both paths
        // compare equal for the same screen.
        val monitorScale = g.deviceConfiguration.defaultTransform.scaleX.toFloat()
        val antiAliasing = g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING)
            .textAntiAliasingHintToLx()
        val fractionalMetrics = g.getRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS)
            .fractionalMetricsEnabled()
        val key = FontMetricsKey(
            fontType,
            fontStyle,
            fontSize,
            monitorScale,
            antiAliasing,
            fractionalMetrics
        )
        val wasEmpty = scheduledMetricsKeys.isEmpty()
        // Only the first new key after an empty period schedules a send. If keys A, B and A arrive
        // in one turn, one runnable is posted, and it sends A and B.
        if (scheduledMetricsKeys.add(key) && wasEmpty) {
            SwingUtilities.invokeLater {
                sendMetricsIfNotYet(session, scheduledMetricsKeys)
                // Cleared after sending, so keys arriving before this runnable runs join the
                // current batch instead of posting another.
                scheduledMetricsKeys.clear()
            }
        }
    }

    /**
     * Measures each key not yet in sentMetricsKeys and marks it sent before measuring. A repeated
     * key is therefore measured only once, even across batches.
     */
    private fun sendMetricsIfNotYet(session: RemoteControlSession, keys: Collection<FontMetricsKey>) {
        val stringKey = 12492452122400L.toInt()
        val metrics = mutableListOf<FontMetrics>()
        for (key in keys) {
            if (sentMetricsKeys.add(key)) {
                // The when has no else, so its three branches cover every FontType. Each branch
                // rebuilds the font from the key's style and size.
                val run = when (key.fontType) {
                    FontType.UI -> {
                        UIManager
                            .getFont(decryptString(-1607704620 - 29916, 1607704620 + 42684, stringKey))
                            .deriveFont(key.style, key.fontSize)
                    }

                    FontType.Editor -> {
                        val editorFont = EditorColorsManager.getInstance().globalScheme.getFontPreferences()
                        // The family comes from a fixed decryptString entry, while the
                        // sub-families come from the current scheme.
                        FontFamilyService.getFont(
                            decryptString(-1607704620 - 29909, -1607704620 - 42269, stringKey),
                            editorFont.getRegularSubFamily(),
                            editorFont.getBoldSubFamily(),
                            key.style,
                            key.fontSize,
                        )
                    }

                    FontType.Monospaced -> {
                        UIManager
                            .getFont(decryptString(-1607704620 - 29913, 1607704620 + 43796, stringKey))
                            .deriveFont(key.style, key.fontSize)
                    }
                }
                // The key stores the scale as Float; widening it back gives a uniform transform
                // like the ones used by the full report.
                val monitorScale = key.monitorScale.toDouble()
                val scaleTransform = AffineTransform.getScaleInstance(monitorScale, monitorScale)
                val aaHint = key.antiAliasing.toAwtHint()
                val fmHint = key.fractionalMetrics.fractionalMetricsAwtHint()
                captureMetrics(key.fontType, run, key.style, key.fontSize, scaleTransform, aaHint, fmHint)
                    .also {
                        logger.info(decryptString(-1607704620 - 29914, 1607704620 + 42848, stringKey) + key)
                    }.let {
                        metrics.add(it)
                    }
            } else if (logger.isDebugEnabled) {
                logger.debug(
                    decryptString(-1607704620 - 29919, 1607704620 + 51155, stringKey) + key +
                        decryptString(-1607704620 - 29920, 1607704620 + 49681, stringKey), null
                )
            }
        }
        // Fires nothing when every key was already sent.
        if (metrics.isNotEmpty()) {
            session.additionalFontMetrics.fire(metrics)
        }
    }

    companion object {
        /**
         * 256 entries, matching the index chars[0].code and 0xff in decryptString, so every low
         * byte selects an entry.
         */
        private val stringKeyShifts = intArrayOf(
            158, 152, 83, 114, 229, 136, 249, 99, 170, 31,
            195, 202, 157, 126, 49, 143, 36, 60, 169, 22,
            43, 110, 118, 217, 1, 219, 222, 183, 50, 236,
            178, 145, 21, 238, 208, 132, 120, 253, 86, 164,
            166, 196, 44, 124, 251, 135, 55, 115, 128, 155,
            74, 14, 51, 64, 175, 7, 182, 63, 213, 42,
            38, 35, 188, 28, 142, 224, 92, 141, 32, 26,
            82, 53, 8, 243, 4, 239, 165, 24, 148, 15,
            156, 68, 168, 27, 90, 108, 113, 29, 34, 12,
            67, 23, 98, 250, 161, 225, 216, 159, 65, 133,
            81, 52, 11, 197, 172, 75, 96, 16, 191, 45,
            205, 123, 209, 17, 94, 174, 9, 190, 79, 58,
            179, 6, 218, 153, 13, 116, 62, 150, 130, 61,
            203, 112, 247, 206, 97, 210, 103, 107, 102, 255,
            252, 147, 134, 226, 232, 131, 200, 154, 54, 57,
            48, 104, 184, 163, 3, 39, 46, 73, 89, 193,
            88, 10, 244, 254, 105, 109, 241, 106, 69, 30,
            211, 0, 80, 146, 138, 101, 160, 235, 176, 223,
            180, 214, 194, 76, 167, 240, 207, 129, 19, 25,
            71, 111, 192, 93, 56, 171, 228, 87, 122, 91,
            20, 234, 125, 117, 198, 59, 181, 204, 72, 231,
            5, 177, 149, 137, 37, 33, 186, 95, 185, 144,
            127, 227, 189, 242, 220, 233, 201, 70, 47, 199,
            221, 100, 41, 2, 237, 121, 248, 162, 215, 187,
            245, 212, 139, 230, 40, 78, 18, 77, 246, 85,
            140, 84, 173, 151, 119, 66,
        )

        /**
         * Per-index source text, filled once by init.
         */
        private val encryptedStrings: Array<String?>

        /**
         * Cache of decryptString results; null marks an index not yet computed.
         */
        private val decryptedStrings: Array<String?>

        /**
         * Reads length-prefixed chunks into strings in order. Each chunk after the first has its
         * length in the character that follows the previous chunk. A second block is then read
         * with chunk key 81.
         */
        init {
            val strings = arrayOfNulls<String>(45)
            var count = 0
            var data = ""
            var position = -1
            var chunkLength = 'F'.code
            var chunkKey = 54
            while (true) {
                position++
                strings[count++] = decodeChunk(data.substring(position, position + chunkLength), chunkKey)
                position += chunkLength
                if (position < data.length) {
                    chunkLength = data[position].code
                    continue
                }
                // Stops after the second block; the first block switches keys instead of ending.
                if (chunkKey == 81) break
                // the second block of strings is decoded with another key
                data = ""
                position = -1
                chunkLength = 2
                chunkKey = 81
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(45)
        }

        /**
         * Each character is XORed with chunkKey XOR a mask that cycles through seven values by
         * position. At position 8 the mask is 39, so with chunkKey 54 the character is XORed with
         * 17.
         */
        private fun decodeChunk(chunk: String, chunkKey: Int): String {
            val chars = chunk.toCharArray()
            var position = 0
            do {
                val mask = when (position % 7) {
                    0 -> 52
                    1 -> 39
                    2 -> 112
                    3 -> 41
                    4 -> 38
                    5 -> 89
                    else -> 105
                }
                chars[position] = (chars[position].code xor (chunkKey xor mask)).toChar()
                position++
            } while (position < chars.size)
            // Interned, so equal results share one String instance.
            return String(chars).intern()
        }

        /**
         * Works on encryptedStrings[index] and keeps the result in decryptedStrings, so later
         * calls with the same index skip the work.
         */
        private fun decryptString(indexKey: Int, cipherKey: Int, methodKey: Int): String {
            // Only the low 16 bits are kept, and the result must fall within the 45 slots.
            val index = (indexKey xor methodKey xor 0x25fd) and 0xffff
            if (decryptedStrings[index] == null) {
                val chars = encryptedStrings[index]!!.toCharArray()
                // The first character's low byte picks the shift used for both keys.
                val shift = stringKeyShifts[chars[0].code and 0xff]
                val mixedKey = cipherKey xor methodKey
                // Even and odd positions get separate running keys, taken from the low and second
                // bytes of cipherKey XOR methodKey, each minus the shift and wrapped to 0..255.
                // Example: low byte 16 and shift 40 give -24 + 256 = 232.
                var evenKey = (mixedKey and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixedKey and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (position in chars.indices) {
                    if (position % 2 == 0) {
                        chars[position] = (chars[position].code xor evenKey).toChar()
                        // Rotates the 8-bit key right by 3 and mixes in the character just
                        // produced. For key 232 the rotation gives 29 before the XOR, so each
                        // output depends on all earlier ones at the same parity.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
                    } else {
                        chars[position] = (chars[position].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
                    }
                }
                // Interned and cached; the non-null result is returned on every later call.
                decryptedStrings[index] = String(chars).intern()
            }
            return decryptedStrings[index]!!
        }
    }
}
