// Stand-in for the host's protocol models: a size in pixels.
package com.jetbrains.rd.ide.model

data class LxSize(val width: Int, val height: Int)
