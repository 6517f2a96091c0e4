// Stand-in for the host IDE platform: the modules of a project, loaded and unloaded (a project service).
package com.intellij.openapi.module

import com.intellij.openapi.components.Service
import com.intellij.openapi.project.Project
import java.util.concurrent.CopyOnWriteArrayList

@Service(Service.Level.PROJECT)
open class ModuleManager(val project: Project) {
  val modules: MutableList<Module> = CopyOnWriteArrayList()
  val unloadedModuleDescriptions: MutableList<UnloadedModuleDescription> = CopyOnWriteArrayList()

  fun getUnloadedModuleDescription(moduleName: String): UnloadedModuleDescription? =
    unloadedModuleDescriptions.firstOrNull { it.name == moduleName }

  companion object {
    @JvmStatic fun getInstance(project: Project): ModuleManager = project.getService(ModuleManager::class.java)
  }
}
