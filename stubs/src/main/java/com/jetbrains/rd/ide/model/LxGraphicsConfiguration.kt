// Stand-in for the host's protocol models: the screen a LUX panel shows on: its bounds and scale.
package com.jetbrains.rd.ide.model

data class LxGraphicsConfiguration(val bounds: LxRect, val scaleX: Double, val scaleY: Double)
