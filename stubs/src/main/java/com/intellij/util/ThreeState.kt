// Stand-in for the host IDE platform: a yes/no/don't-know answer.
package com.intellij.util

enum class ThreeState {
  YES, NO, UNSURE;

  fun toBoolean(): Boolean = this == YES

  companion object {
  }
}
