// Stand-in for the host's protocol models: a rectangle in pixels.
package com.jetbrains.rd.ide.model

data class LxRect(val x: Int, val y: Int, val width: Int, val height: Int)
