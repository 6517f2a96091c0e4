// Stand-in for the host's protocol models: a point in pixels.
package com.jetbrains.rd.ide.model

data class LxPoint(val x: Int, val y: Int)
