// Stand-in for the host's protocol models: text a client's input method committed (possibly replacing the previous character).
package com.jetbrains.rd.ide.model

class LxInputMethodEvent(componentId: Int, val id: Int, val `when`: Long, val text: String, val selectPreviousCharacter: Boolean) :
  LxEvent(componentId, "inputMethod")
