// Stand-in for the host's protocol models: a window event of a client (focus gained/lost), with the other window.
package com.jetbrains.rd.ide.model

class LxWindowEvent(componentId: Int, val id: Int, val `when`: Long, val opposite: LxWindowRef?) : LxEvent(componentId, "window")
