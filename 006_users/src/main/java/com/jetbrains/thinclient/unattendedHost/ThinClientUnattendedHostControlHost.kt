package com.jetbrains.thinclient.unattendedHost

import com.intellij.openapi.components.service
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

/** The frontend's control of an unattended host (an application service): the session, while there is one. */
class ThinClientUnattendedHostControlHost {
  val session = Property<ControlSession?>(null)

  class ControlSession(val model: ControlModel?)

  class ControlModel {
    val session = Property<HostSession?>(null)
  }

  /** A session on the controlled host; firing [kick] sends a guest away. */
  class HostSession {
    val kick = Signal<RdUserId>()
  }

  companion object {
    @JvmStatic fun getInstance(): ThinClientUnattendedHostControlHost = service<ThinClientUnattendedHostControlHost>()
  }
}
