// Stand-in for the host's protocol models: a client asks for quick documentation at an offset of an editor.
package com.jetbrains.rd.ide.model

data class SessionRequest(val editorId: TextControlId, val offset: Int)
