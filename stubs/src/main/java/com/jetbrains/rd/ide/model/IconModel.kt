// Stand-in for the host's protocol models: an icon sent to a client, as its size and pixels (ARGB).
package com.jetbrains.rd.ide.model

class IconModel(val width: Int, val height: Int, val argb: IntArray)
