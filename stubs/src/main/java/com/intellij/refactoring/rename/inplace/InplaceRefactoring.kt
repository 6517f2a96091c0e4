// Stand-in for the host IDE platform: in-place refactoring, here only its headless balloon switch.
package com.intellij.refactoring.rename.inplace

abstract class InplaceRefactoring {
  companion object {
    @Volatile private var showBalloonInHeadlessMode = false

    @JvmStatic fun setShowBalloonInHeadlessMode(show: Boolean) { showBalloonInHeadlessMode = show }
    @JvmStatic fun isShowBalloonInHeadlessMode(): Boolean = showBalloonInHeadlessMode
  }
}
