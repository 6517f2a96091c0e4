// Stand-in for the host's protocol models: text antialiasing of a LUX panel.
package com.jetbrains.rd.ide.model

enum class LxTextAntialiasing { Default, Off, Greyscale, Subpixel }
