// Stand-in for the host IDE platform: removes the selected modules from their project.
package com.intellij.openapi.roots.ui.configuration.actions

import com.intellij.ide.DeleteProvider
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.module.ModuleManager

class ModuleDeleteProvider : DeleteProvider {
  override fun canDeleteElement(dataContext: DataContext): Boolean =
    !dataContext.getData(LangDataKeys.MODULE_CONTEXT_ARRAY).isNullOrEmpty()

  override fun deleteElement(dataContext: DataContext) {
    val modules = dataContext.getData(LangDataKeys.MODULE_CONTEXT_ARRAY) ?: return
    modules.groupBy { m -> com.intellij.openapi.project.ProjectManager.getInstance().openProjects.firstOrNull { m in ModuleManager.getInstance(it).modules } }
      .forEach { (project, list) -> project?.let { ModuleManager.getInstance(it).modules.removeAll(list) } }
  }

  companion object {
    @JvmStatic fun getInstance(): ModuleDeleteProvider = ModuleDeleteProvider()
  }
}
