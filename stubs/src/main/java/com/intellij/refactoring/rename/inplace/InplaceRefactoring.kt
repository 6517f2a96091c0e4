// Stand-in for the host IDE platform: in-place refactoring, here only its headless balloon switch.
package com.intellij.refactoring.rename.inplace

abstract class InplaceRefactoring {
  companion object {
    /** The stand-in shows no balloons. */
    @JvmStatic fun setShowBalloonInHeadlessMode(show: Boolean) {}
  }
}
