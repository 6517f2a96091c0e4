// Stand-in for the host IDE platform: component helpers.
package com.intellij.ui

import java.awt.Component

object ComponentUtil {
  /** The nearest ancestor of [component] (or itself) that is a [type]. */
  @JvmStatic fun <T> getParentOfType(type: Class<out T>, component: Component?): T? {
    var c = component
    while (c != null) {
      if (type.isInstance(c)) @Suppress("UNCHECKED_CAST") return c as T
      c = c.parent
    }
    return null
  }
}
