// Stand-in for the host IDE platform: the data context of a component. The stand-in's components provide no data
// of their own: the context holds the component itself.
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import java.awt.Component

class DataManager private constructor() {
  /** The component as CONTEXT_COMPONENT. */
  fun getDataContext(component: Component?): DataContext =
    DataContext { dataId -> if (dataId == PlatformCoreDataKeys.CONTEXT_COMPONENT.name) component else null }

  companion object {
    private val instance = DataManager()
    @JvmStatic fun getInstance(): DataManager = instance
  }
}
