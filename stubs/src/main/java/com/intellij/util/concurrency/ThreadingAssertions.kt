// Stand-in for the host IDE platform: checks of the thread the code runs on.
package com.intellij.util.concurrency

import javax.swing.SwingUtilities

object ThreadingAssertions {
  @JvmStatic fun assertEventDispatchThread() =
    check(SwingUtilities.isEventDispatchThread()) { "Access is allowed from the event dispatch thread only" }
}
