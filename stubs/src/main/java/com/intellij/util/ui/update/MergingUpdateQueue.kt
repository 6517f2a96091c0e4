// Stand-in for the host IDE platform: runs queued tasks after a quiet time span, merging tasks that eat each other.
package com.intellij.util.ui.update

import java.util.Timer
import java.util.TimerTask
import javax.swing.JComponent
import javax.swing.SwingUtilities

class MergingUpdateQueue(val name: String, private var mergingTimeSpan: Int, isActive: Boolean, modalityComponent: JComponent?) {
  private val pending = ArrayList<Update>()
  private val timer = Timer("MergingUpdateQueue $name", true)
  private var task: TimerTask? = null

  fun setMergingTimeSpan(timeSpan: Int) { mergingTimeSpan = timeSpan }

  fun queue(update: Update) = synchronized(pending) {
    if (pending.any { it.canEat(update) || it.identity == update.identity }) return
    pending.removeAll { update.canEat(it) }
    pending += update
    task?.cancel()
    task = object : TimerTask() { override fun run() = flushLater() }.also { timer.schedule(it, mergingTimeSpan.toLong().coerceAtLeast(0)) }
  }

  private fun flushLater() = SwingUtilities.invokeLater { flush() }

  /** Runs the pending tasks now. */
  fun flush() {
    val updates = synchronized(pending) { pending.toList().also { pending.clear() } }
    updates.forEach { it.run() }
  }

  companion object {
    @JvmField val ANY_COMPONENT: JComponent = object : JComponent() {}
  }
}
