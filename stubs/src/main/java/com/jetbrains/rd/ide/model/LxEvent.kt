// Stand-in for the host's protocol models: an input event sent to a LUX component on the backend.
package com.jetbrains.rd.ide.model

data class LxEvent(val componentId: Int, val kind: String)
