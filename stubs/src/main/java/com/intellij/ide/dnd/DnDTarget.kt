// Stand-in for the host IDE platform: where a drag may end.
package com.intellij.ide.dnd

interface DnDTarget {
  /** Whether the drop is possible here; tells [event]. */
  fun update(event: DnDEvent): Boolean
  fun drop(event: DnDEvent)
}
