// Stand-in for the host IDE platform: the data context of a component (from its providers up the tree).
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import java.awt.Component
import javax.swing.JComponent

/** A component that gives data by id (set on a component as the client property [DataManager.DATA_PROVIDER]). */
fun interface DataProvider {
  fun getData(dataId: String): Any?
}

class DataManager private constructor() {
  /** Data of the nearest providers from [component] up; the component itself as CONTEXT_COMPONENT. */
  fun getDataContext(component: Component?): DataContext = DataContext { dataId ->
    if (dataId == PlatformCoreDataKeys.CONTEXT_COMPONENT.name) return@DataContext component
    generateSequence(component) { it.parent }
      .mapNotNull { ((it as? JComponent)?.getClientProperty(DATA_PROVIDER) as? DataProvider)?.getData(dataId) }.firstOrNull()
  }

  companion object {
    const val DATA_PROVIDER = "DataManager.dataProvider"
    private val instance = DataManager()
    @JvmStatic fun getInstance(): DataManager = instance
  }
}
