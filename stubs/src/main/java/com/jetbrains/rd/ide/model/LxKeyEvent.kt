// Stand-in for the host's protocol models: a key event of a client ([id]: the AWT event id).
package com.jetbrains.rd.ide.model

class LxKeyEvent(componentId: Int, val id: Int, val `when`: Long, val modifiers: Int, val keyCode: Int, val keyChar: Char) :
  LxEvent(componentId, "key")
