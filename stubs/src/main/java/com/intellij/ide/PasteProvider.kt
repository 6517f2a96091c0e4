// Stand-in for the host IDE platform: performs paste for a data context.
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext

interface PasteProvider {
  fun performPaste(dataContext: DataContext)
  fun isPasteEnabled(dataContext: DataContext): Boolean
  fun isPasteVisible(dataContext: DataContext): Boolean = true
}
