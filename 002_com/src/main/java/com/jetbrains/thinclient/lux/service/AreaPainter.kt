/*
 * Collects the screen regions covered by two kinds of UI controls in a component tree, then paints
 * them as translucent overlays onto a Graphics2D. A caller passes each JComponent and its ancestor
 * chain to handleComponent. That method adds the component's visible bounds, mapped into
 * drawComponent's coordinates, to one of two Area accumulators and a line path, or subtracts them.
 * Trees, tables and lists are probed through their cell renderers instead. paint must run only
 * after every component has been handled, because it fills both areas and strokes the path once.
 */
package com.jetbrains.thinclient.lux.service

import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.ui.JBColor
import com.intellij.util.containers.JBIterable
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bindable.views.utils.BeControlsAccessibleJPanel
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.Color
import java.awt.Component
import java.awt.Graphics2D
import java.awt.Rectangle
import java.awt.geom.Area
import java.awt.geom.GeneralPath
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree
import javax.swing.ListCellRenderer
import javax.swing.SwingUtilities

/**
 * Holds the state for one painting pass; g and drawComponent stay fixed while shapes grow with
 * each handled component.
 */
private class AreaPainter(val drawComponent: Component, val g: Graphics2D) {
    /**
     * Union of BE control regions, with Lux controls nested directly inside them cut out.
     */
    private val beControlShape: Area = Area()
    /**
     * Union of Lux control regions, with nested BE controls and plain children cut out.
     */
    private val luxControlShape: Area = Area()
    /**
     * Outlines of Lux controls found inside a BE control; paint strokes them so the holes cut into
     * beControlShape stay visible.
     */
    private val beControlLine: GeneralPath = GeneralPath()

    fun handleComponent(component: JComponent, parents: JBIterable<Component>) {
        // The first element of parents is skipped, so p is the nearest remaining Lux or BE
        // ancestor, or null if there is none.
        val p = parents.skip(1).find { isLuxControl(it) || isBeControl(it) }
        val componentThisIsBeControl = isBeControl(component)
        val componentThisIsLuxControl = isLuxControl(component)
        val parentIsBeControl = isBeControl(p)
        val parentIsLuxControl = isLuxControl(p)
        // A control nested in one of its own kind is ignored, so only the outermost control of a
        // run registers its bounds.
        if (componentThisIsBeControl && parentIsBeControl) return
        if (componentThisIsLuxControl && parentIsLuxControl) return

        if (componentThisIsBeControl) {
            val r = visibleBounds(component, drawComponent)
            beControlShape.add(Area(r))
            // A BE control inside a Lux panel is moved from the Lux area to the BE area; for
            // example, a 100x20 BE strip leaves a 100x20 hole in the Lux fill.
            if (parentIsLuxControl) {
                luxControlShape.subtract(Area(r))
            }
        } else if (componentThisIsLuxControl) {
            val r = visibleBounds(component, drawComponent)
            luxControlShape.add(Area(r))
            // A Lux control inside a BE control is drawn as an outline and cut out of the BE area,
            // so the Lux fill shows there instead.
            if (parentIsBeControl) {
                beControlLine.append(r, false)
                beControlShape.subtract(Area(r))
            }
        } else if (parentIsLuxControl) {
            val r = visibleBounds(component, drawComponent)
            luxControlShape.subtract(Area(r))
            beControlShape.subtract(Area(r))
        } else if (!parentIsBeControl) {
            handleRenderersIfNeeded(component)
        }
    }

    // Some components (such as tables or trees) store their children in renderers
    fun handleRenderersIfNeeded(component: JComponent) {
        // Registry flag whose key comes from decodeString; when it is false, only the first row is
        // examined, and handleRenderer colours the whole visible area of the component.
        val precise = Registry.get(decodeString(2142289891, 2142288134, 86030347616677L.toInt())).asBoolean()
        when (component) {
            is JTree -> {
                val rowCount = component.rowCount
                for (i in 0..<rowCount) {
                    val path = component.getPathForRow(i)
                    val o = path.lastPathComponent
                    // Renderer components are not children of the tree, so their bounds are set by
                    // hand to the row rectangle before nested controls are located.
                    val treeCellRendererComponent = component.cellRenderer.getTreeCellRendererComponent(
                        component, o, false, false, true, i, false
                    )
                    treeCellRendererComponent.bounds = component.getRowBounds(i)
                    handleRenderer(component, treeCellRendererComponent, o, precise)

                    // In non-precise mode the first row alone decides the highlight.
                    if (!precise) return // it means we are finally done here
                }
                return
            }

            is JTable -> {
                val rowCount = component.rowCount
                for (row in 0..<rowCount) {
                    // All columns of a row are handled before the precise check, so non-precise
                    // mode still calls handleRenderer once per column of the first row.
                    for (column in 0..<component.columnCount) {
                        val valueAt = component.getValueAt(row, column)
                        val renderer = component.getCellRenderer(row, column)
                        val tableCellRendererComponent = renderer.getTableCellRendererComponent(
                            component, valueAt, false, false, row, column
                        )
                        tableCellRendererComponent.bounds = component.getCellRect(row, column, false)

                        handleRenderer(component, tableCellRendererComponent, valueAt, precise)
                    }

                    if (!precise) return
                }
                return
            }

            is JList<*> -> {
                for (i in 0..<component.model.size) {
                    val elementAt = component.model.getElementAt(i)
                    // The cast lets the renderer accept the element's runtime type.
                    val renderer = component.cellRenderer as ListCellRenderer<Any?>
                    val listCellRendererComponent = renderer.getListCellRendererComponent(
                        component, elementAt, i, false, false
                    )
                    listCellRendererComponent.bounds = component.getCellBounds(i, i)

                    handleRenderer(component, listCellRendererComponent, elementAt, precise)
                    if (!precise) return
                }
                return
            }

            else -> return
        }
    }

    fun handleRenderer(
        component: JComponent,
        rendererComponent: Component,
        nodeValue: Any?,
        preciseHighlighting: Boolean
    ) {
        // Lazy pre-order walk rooted at the renderer itself, keeping only visible Lux or BE
        // controls; the outermost one comes first.
        val hierarchy =
            UIUtil.uiTraverser(rendererComponent).preOrderDfsTraversal()
                .filter { obj: Component -> obj.isVisible }
                .filter { isLuxControl(it) || isBeControl(it) }

        // preciseHighlighting - means that we search nested BE controls and highlight them individually
        if (preciseHighlighting && !isBeControlData(nodeValue)) {
            // The renderer is not laid out by a parent here, so its nested children get real
            // bounds only after this recursive layout.
            UIUtil.layoutRecursively(rendererComponent)

            // Cells scrolled outside the component's visible part add nothing.
            val intersection = rendererComponent.bounds.intersection(component.visibleRect)
            if (intersection.isEmpty) return

            for (c in hierarchy) {
                val registeringShape = when {
                    isBeControl(c) -> beControlShape
                    isLuxControl(c) -> luxControlShape
                    else -> continue
                }
                // Bounds are expressed in renderer coordinates and clipped to it, shifted by the
                // renderer's cell origin, then mapped into drawComponent. For example, a 10x10
                // child at (2,3) in a cell at (0,40) lands at (2,43) in component space.
                val rect = SwingUtilities.convertRectangle(
                    c,
                    c.bounds,
                    rendererComponent
                ).intersection(Rectangle(0, 0, rendererComponent.width, rendererComponent.height))

                if (rect.isEmpty) continue
                rect.x += rendererComponent.x
                rect.y += rendererComponent.y

                val rect1 = SwingUtilities.convertRectangle(component, rect, drawComponent)
                registeringShape.add(Area(rect1))
            }
            return
        }

        val r = visibleBounds(component, drawComponent)
        // BE wins: a BeControl node value colours the area as BE even when the renderer's
        // outermost control is Lux.
        val topMostComponent = hierarchy.first()
        if (isBeControl(topMostComponent) || isBeControlData(nodeValue)) {
            beControlShape.add(Area(r))
        } else if (isLuxControl(topMostComponent)) {
            luxControlShape.add(Area(r))
        }
    }

    /**
     * visibleRect is in the component's own coordinates; only that on-screen part is mapped into
     * drawComponent's space.
     */
    private fun visibleBounds(component: JComponent, drawComponent: Component): Rectangle {
        return component.visibleRect.let { r ->
            SwingUtilities.convertRectangle(component, r, drawComponent)
        }
    }

    /**
     * Lux is filled first and BE on top; the BE outlines are then drawn in the BE colour at full
     * opacity, giving Lux holes inside BE controls a solid border.
     */
    fun paint() {
        // Colour and alpha come from registry entries whose keys are produced by decodeString.
        val weirdColor = getColor(
            Registry.get(decodeString(1920961920 + 25468, -1920961920 - 21662, 138712637771447L.toInt())),
            Registry.get(decodeString(1920961920 + 25471, 1920961920 + 26932, 138712637771447L.toInt()))
        )
        val beColor = getColor(
            Registry.get(decodeString(1920961920 + 25470, 1920961920 + 15364, 138712637771447L.toInt())),
            Registry.get(decodeString(1920961920 + 25465, 1920961920 + 5828, 138712637771447L.toInt()))
        )
        if (!luxControlShape.isEmpty) {
            g.color = weirdColor
            g.fill(luxControlShape)
        }
        if (!beControlShape.isEmpty) {
            g.color = beColor
            g.fill(beControlShape)
        }
        g.color = UIUtil.toAlpha(beColor, 255)
        g.draw(beControlLine)
    }

    /**
     * A JComponent counts as BE if it has a client property under a decoded key or is a
     * BeControlsAccessibleJPanel; other components count only in the latter case.
     */
    private fun isBeControl(c: Component?): Boolean {
        return if (c is JComponent) {
            c.getClientProperty(decodeString(249033000 + 28124, -249033000 - 14931, 114649607938379L.toInt())) != null ||
                    c is BeControlsAccessibleJPanel
        } else {
            c is BeControlsAccessibleJPanel
        }
    }

    private fun isLuxControl(c: Component?): Boolean {
        return c is LuxFrontendPanel
    }

    private fun isBeControlData(data: Any?): Boolean {
        return data is BeControl
    }

    /**
     * JBColor.MAGENTA is the default handed to asColor; the registry integer becomes the alpha
     * through UIUtil.toAlpha.
     */
    private fun getColor(colorRegistry: RegistryValue, alphaRegistry: RegistryValue): Color {
        return UIUtil.toAlpha(colorRegistry.asColor(JBColor.MAGENTA)!!, alphaRegistry.asInteger())
    }

    private companion object {
        // XOR masks applied while unpacking the string table
        private val CHUNK_MASKS = intArrayOf(70, 97, 38, 40, 7, 67, 37)

        // Key offsets, selected by the first character of a packed string
        private val KEY_OFFSETS = intArrayOf(
            242, 31, 2, 198, 144, 71, 97, 64, 80, 240,
            192, 175, 163, 66, 55, 231, 203, 226, 120, 248,
            58, 220, 1, 35, 7, 161, 83, 23, 141, 204,
            19, 244, 36, 132, 94, 218, 202, 177, 48, 146,
            24, 20, 173, 82, 199, 16, 158, 74, 249, 245,
            205, 228, 40, 154, 67, 89, 88, 47, 253, 29,
            3, 178, 101, 147, 32, 142, 99, 172, 234, 183,
            179, 209, 119, 112, 217, 87, 77, 124, 114, 236,
            113, 247, 223, 62, 239, 79, 135, 27, 41, 200,
            102, 233, 230, 4, 8, 109, 214, 45, 131, 159,
            95, 150, 130, 107, 232, 184, 65, 75, 86, 225,
            39, 118, 152, 17, 38, 37, 98, 72, 185, 121,
            68, 21, 33, 15, 136, 174, 139, 115, 22, 91,
            0, 100, 5, 57, 208, 122, 73, 254, 229, 108,
            213, 111, 188, 140, 167, 63, 251, 194, 186, 211,
            125, 168, 60, 241, 9, 162, 237, 129, 81, 26,
            92, 143, 11, 25, 238, 123, 85, 61, 28, 171,
            243, 252, 153, 90, 116, 42, 52, 156, 246, 149,
            165, 18, 59, 126, 14, 166, 195, 190, 160, 84,
            34, 191, 250, 6, 69, 51, 128, 96, 137, 221,
            187, 164, 193, 76, 148, 151, 127, 155, 196, 103,
            46, 49, 13, 93, 224, 181, 54, 43, 44, 176,
            222, 104, 255, 157, 215, 117, 145, 56, 235, 12,
            138, 134, 201, 70, 106, 105, 133, 216, 219, 170,
            180, 30, 227, 110, 50, 212, 210, 197, 207, 182,
            10, 189, 78, 206, 53, 169
        )

        /**
         * Masked strings built once in init and indexed by the slot that decodeString computes.
         */
        private val packedStrings: Array<String?>
        /**
         * Cache parallel to packedStrings, filled lazily by decodeString.
         */
        private val decodedStrings: Array<String?>

        /**
         * Reads length-prefixed chunks and unmasks each character with key xor CHUNK_MASKS[j % 7];
         * the character after a chunk gives the next chunk's length. When the first block ends, a
         * second block is read with its own length and key, and the loop stops after it.
         */
        init {
            // Two length-prefixed blocks, each chunk unmasked with its block's key
            val strings = arrayOfNulls<String>(15)
            var count = 0
            var data = ""
            var dataLength = data.length
            var chunkLength = 13
            var pos = -1
            var key = 78
            var secondPart = false
            while (true) {
                pos++
                val chars = data.substring(pos, pos + chunkLength).toCharArray()
                for (j in chars.indices) {
                    // For example, with key 78 the character at j=8 uses CHUNK_MASKS[1]=97, so it
                    // is xored with 78 xor 97 = 47.
                    chars[j] = (chars[j].code xor (key xor CHUNK_MASKS[j % 7])).toChar()
                }
                strings[count++] = String(chars).intern()
                pos += chunkLength
                if (pos < dataLength) {
                    chunkLength = data[pos].code
                    continue
                }
                if (secondPart) break
                data = ""
                dataLength = data.length
                chunkLength = 17
                pos = -1
                key = 121
                secondPart = true
            }
            packedStrings = strings
            decodedStrings = arrayOfNulls(15)
        }

        // Decodes a packed string once and caches the result
        private fun decodeString(index: Int, seed: Int, salt: Int): String {
            // The slot is the low 16 bits of index xor salt xor a constant, and it must fall
            // within 0..14, the size of both arrays.
            val slot = (index xor salt xor 0xfffffe42.toInt()) and 0xffff
            decodedStrings[slot]?.let { return it }
            val chars = packedStrings[slot]!!.toCharArray()
            // The first packed character picks an offset. The low byte of seed xor salt starts the
            // key for even positions, and the next byte starts the key for odd positions. Each is
            // reduced by the offset modulo 256; for example, byte 10 with offset 30 gives 236.
            val offset = KEY_OFFSETS[chars[0].code and 0xff]
            val mixed = seed xor salt
            var evenKey = (mixed and 0xff) - offset
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - offset
            if (oddKey < 0) {
                oddKey += 256
            }
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    // The key is rotated right by 3 within 8 bits and xored with the just-decoded
                    // character (0x01 becomes 0x20 before the xor), so each character depends on
                    // all earlier ones of the same parity.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            // Interned and cached, so later calls for the same slot return this instance without
            // decoding again.
            val decoded = String(chars).intern()
            decodedStrings[slot] = decoded
            return decoded
        }
    }
}
