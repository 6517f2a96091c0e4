// Stand-in for the host IDE platform: a condition of the UI, telling its listeners when it may have changed.
package com.intellij.ui.layout

abstract class ComponentPredicate : () -> Boolean {
  abstract fun addListener(listener: (Boolean) -> Unit)
}
