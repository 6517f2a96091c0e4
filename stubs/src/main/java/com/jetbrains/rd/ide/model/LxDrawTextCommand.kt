// Stand-in for the host's protocol models: a command that draws text at a point.
package com.jetbrains.rd.ide.model

class LxDrawTextCommand(val text: String, val x: Int, val y: Int) : LxDrawCommand()
