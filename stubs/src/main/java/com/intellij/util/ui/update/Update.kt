// Stand-in for the host IDE platform: a task of a merging queue; equal or eaten tasks run once.
package com.intellij.util.ui.update

abstract class Update(val identity: Any) : Runnable {
  open fun canEat(update: Update): Boolean = false
}
