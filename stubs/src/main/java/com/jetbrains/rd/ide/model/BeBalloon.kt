// Stand-in for the host's protocol models: a balloon shown on a client; the client reports how it was hidden.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

open class BeBalloon(val content: BeBehaviorControl, val settings: BalloonSettingsModel) {
  /** Fired by the client: true when hidden with "ok". */
  val hideWithResult = Signal<Boolean>()
  val updateLayout = Signal<Unit>()
  val context = Property<BePopupPositionContext?>(null)
}
