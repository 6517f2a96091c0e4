// Stand-in for the host IDE platform: component helpers.
package com.intellij.ui

import java.awt.Component

object ComponentUtil {
  /** The nearest ancestor of [component] (or itself) that is a [type]. */
  /** The window of [component], or the component itself when it is one. */
  @JvmStatic fun getWindow(component: java.awt.Component?): java.awt.Window? =
    component as? java.awt.Window ?: component?.let { javax.swing.SwingUtilities.getWindowAncestor(it) }

  @JvmStatic fun <T> getParentOfType(type: Class<out T>, component: Component?): T? {
    var c = component
    while (c != null) {
      if (type.isInstance(c)) @Suppress("UNCHECKED_CAST") return c as T
      c = c.parent
    }
    return null
  }
}
