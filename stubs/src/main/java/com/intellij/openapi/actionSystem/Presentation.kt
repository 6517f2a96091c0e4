// Stand-in for the host IDE platform: how an action shows: its text, and whether it is enabled and visible.
package com.intellij.openapi.actionSystem

class Presentation(text: String? = null) {
  private val listeners = java.beans.PropertyChangeSupport(this)
  private val clientProperties = java.util.concurrent.ConcurrentHashMap<com.intellij.openapi.util.Key<*>, Any>()
  var text: String? = text
    set(value) { val old = field; field = value; listeners.firePropertyChange("text", old, value) }
  var description: String? = null
    set(value) { val old = field; field = value; listeners.firePropertyChange("description", old, value) }
  var isEnabled: Boolean = true
    @JvmName("setEnabledValue") set(value) { val old = field; field = value; listeners.firePropertyChange("enabled", old, value) }
  fun setEnabled(value: Boolean) { isEnabled = value }
  var isVisible: Boolean = true
    set(value) { val old = field; field = value; listeners.firePropertyChange("visible", old, value) }

  fun addPropertyChangeListener(listener: java.beans.PropertyChangeListener) = listeners.addPropertyChangeListener(listener)
  fun removePropertyChangeListener(listener: java.beans.PropertyChangeListener) = listeners.removePropertyChangeListener(listener)
  @Suppress("UNCHECKED_CAST")
  fun <T> getClientProperty(key: com.intellij.openapi.util.Key<T>): T? = clientProperties[key] as T?
  fun <T> putClientProperty(key: com.intellij.openapi.util.Key<T>, value: T?) { if (value == null) clientProperties.remove(key) else clientProperties[key] = value }
  fun clone(): Presentation = Presentation(text).also { it.description = description; it.isEnabled = isEnabled; it.isVisible = isVisible }

  var isEnabledAndVisible: Boolean
    get() = isEnabled && isVisible
    set(value) { isEnabled = value; isVisible = value }
}
