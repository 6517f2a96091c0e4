package com.jetbrains.thinclient.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.GraphicsEnvironment
import java.beans.PropertyChangeListener

/** Runs [listener] when the screens change (added, removed or rearranged), while [lifetime] lasts. */
fun addDisplayChangeListener(lifetime: Lifetime, listener: () -> Unit) {
  if (GraphicsEnvironment.isHeadless()) return
  val toolkit = java.awt.Toolkit.getDefaultToolkit()
  val propertyListener = PropertyChangeListener { listener() }
  toolkit.addPropertyChangeListener("awt.displayChanged", propertyListener)
  lifetime.onTermination { toolkit.removePropertyChangeListener("awt.displayChanged", propertyListener) }
}

@JvmName("addDisplayChangeListenerFor")
fun Lifetime.addDisplayChangeListener(listener: () -> Unit) = addDisplayChangeListener(this, listener)
