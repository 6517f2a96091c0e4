// Stand-in for the host IDE platform: performs cut for a data context.
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext

interface CutProvider {
  fun performCut(dataContext: DataContext)
  fun isCutEnabled(dataContext: DataContext): Boolean
  fun isCutVisible(dataContext: DataContext): Boolean = true
}
