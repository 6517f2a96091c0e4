// Stand-in for the host's protocol models: an input event sent to a LUX component on the backend.
package com.jetbrains.rd.ide.model

/** [kind] names the event; subclasses carry the details of key, mouse, input-method and window events. */
open class LxEvent(val componentId: Int, val kind: String) {
  override fun equals(other: Any?) = other is LxEvent && other.javaClass == javaClass && other.componentId == componentId && other.kind == kind
  override fun hashCode() = componentId * 31 + kind.hashCode()
  override fun toString() = "LxEvent($componentId, $kind)"
}
