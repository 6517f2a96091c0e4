// Stand-in for the host IDE platform: a size that scales with the UI (the stand-in's scale is 1).
package com.intellij.util.ui

class JBValue(private val value: Int) {
  val float: Float get() = value.toFloat()
  fun get(): Int = value
}
