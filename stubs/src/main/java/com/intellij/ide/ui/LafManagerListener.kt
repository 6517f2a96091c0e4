// Stand-in for the host IDE platform: told when the look and feel changes.
package com.intellij.ide.ui

import com.intellij.util.messages.Topic

fun interface LafManagerListener {
  fun lookAndFeelChanged(source: Any?)

  companion object {
    @JvmField val TOPIC = Topic("LafManagerListener", LafManagerListener::class.java)
  }
}
