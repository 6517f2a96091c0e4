// Stand-in for the host IDE platform: facts about this frontend process.
package com.intellij.platform.frontend.split

object FrontendProcessInfo {
  /** True when this frontend controls the host (rather than joining as a guest); set by whoever starts it. */
  @Volatile @JvmStatic var isController: Boolean = false
}
