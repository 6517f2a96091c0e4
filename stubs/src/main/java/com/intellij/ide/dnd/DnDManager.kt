// Stand-in for the host IDE platform: the drag sources and drop targets of components.
package com.intellij.ide.dnd

import javax.swing.JComponent

class DnDManager private constructor() {
  private val sources = java.util.WeakHashMap<JComponent, DnDSource>()
  private val targets = java.util.WeakHashMap<JComponent, DnDTarget>()

  fun registerSource(source: DnDSource, component: JComponent) = synchronized(this) { sources[component] = source }
  fun registerTarget(target: DnDTarget, component: JComponent) = synchronized(this) { targets[component] = target }
  fun getSource(component: JComponent): DnDSource? = synchronized(this) { sources[component] }
  fun getTarget(component: JComponent): DnDTarget? = synchronized(this) { targets[component] }

  companion object {
    private val instance = DnDManager()
    @JvmStatic fun getInstance(): DnDManager = instance
  }
}
