// Stand-in for the host's protocol models: a mouse event of a client, at a point of the window ([id]: the AWT event id).
package com.jetbrains.rd.ide.model

open class LxMouseEventBase(componentId: Int, val id: Int, val `when`: Long, val modifiers: Int, val x: Int, val y: Int, val clickCount: Int,
                            val button: Int) : LxEvent(componentId, "mouse")
