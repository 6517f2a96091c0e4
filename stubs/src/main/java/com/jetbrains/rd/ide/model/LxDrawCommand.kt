// Stand-in for the host's protocol models: one drawing command of a LUX panel.
package com.jetbrains.rd.ide.model

open class LxDrawCommand
