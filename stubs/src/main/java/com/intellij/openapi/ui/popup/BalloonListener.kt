// Stand-in for the host IDE platform: told when a balloon is shown (a message-bus topic).
package com.intellij.openapi.ui.popup

import com.intellij.util.messages.Topic

fun interface BalloonListener {
  fun balloonShown(balloon: Balloon)

  companion object {
    @JvmField val TOPIC: Topic<BalloonListener> = Topic.create("balloon shown", BalloonListener::class.java)
  }
}
