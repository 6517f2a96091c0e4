// Stand-in for the host's remote-development platform: stopping helper threads.
package com.jetbrains.rd.platform.codeWithMe.util

object ThreadUtil {
  /** Interrupts [thread] and waits a while for it to end. */
  @JvmStatic
  fun gracefullyJoinThread(thread: Thread) {
    if (thread == Thread.currentThread()) return
    thread.interrupt()
    thread.join(5_000)
  }
}
