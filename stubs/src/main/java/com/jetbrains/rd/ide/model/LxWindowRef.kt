// Stand-in for the host's protocol models: the windows a client event may name.
package com.jetbrains.rd.ide.model

sealed class LxWindowRef
/** The IDE frame. */
object LxIdeFrameRef : LxWindowRef()
/** A client window that is not streamed. */
object LxNonLuxWindowRef : LxWindowRef()
/** A streamed window, by adapter id. */
data class LxLuxWindowRef(val id: Int) : LxWindowRef()
/** A popup shown on the client, by popup id. */
data class LxPopupWindowRef(val id: Int) : LxWindowRef()
