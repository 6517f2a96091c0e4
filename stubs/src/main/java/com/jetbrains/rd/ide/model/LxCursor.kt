// Stand-in for the host's protocol models: the mouse cursor over a LUX panel.
package com.jetbrains.rd.ide.model

enum class LxCursor { Default, Hand, Text, Wait, Move }
