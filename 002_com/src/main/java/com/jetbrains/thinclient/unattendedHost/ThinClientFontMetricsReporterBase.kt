package com.jetbrains.thinclient.unattendedHost

import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Graphics2D

/** Tells an unattended host the client's font metrics. */
interface ThinClientFontMetricsReporterBase {
  fun initialize(lifetime: Lifetime, session: RemoteControlSession)

  /** Text was drawn at a size the host had no metrics for. */
  fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D)
}
