package com.jetbrains.rdserver.lux.adapter

import com.intellij.openapi.client.ClientAppSession
import java.awt.Window

/** A host window streamed to a client through Lux, with the session it is shown to (null once the client left). */
class LuxComponentAdapter(val id: Int, val window: Window, val session: ClientAppSession?)
