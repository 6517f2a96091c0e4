package com.jetbrains.thinclient.lux.actions

import com.intellij.openapi.observable.properties.AtomicProperty
import com.jetbrains.thinclient.lux.holders.LuxFrontendComponentHolder

/** The LUX inspector: the component chosen in it. */
class LuxInspectorDialog {
  val selectedComponent = AtomicProperty<LuxFrontendComponentHolder?>(null)
}
