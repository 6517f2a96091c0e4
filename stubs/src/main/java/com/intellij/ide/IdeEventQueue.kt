// Stand-in for the host IDE platform: the event queue; dispatching hands an event to its source component.
package com.intellij.ide

import java.awt.AWTEvent
import java.awt.Component

class IdeEventQueue private constructor() {
  fun dispatchEvent(event: AWTEvent) { (event.source as? Component)?.dispatchEvent(event) }

  companion object {
    private val instance = IdeEventQueue()
    @JvmStatic fun getInstance(): IdeEventQueue = instance
  }
}
