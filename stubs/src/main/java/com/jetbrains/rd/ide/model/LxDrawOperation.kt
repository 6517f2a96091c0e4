// Stand-in for the host's protocol models: a drawing command as sent to the client.
package com.jetbrains.rd.ide.model

class LxDrawOperation(val command: LxDrawCommand)
