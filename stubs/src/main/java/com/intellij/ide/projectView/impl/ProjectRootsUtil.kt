// Stand-in for the host IDE platform: facts about the roots of a project.
package com.intellij.ide.projectView.impl

import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

object ProjectRootsUtil {
  /** The name of the unloaded module that has [file] as a content root. */
  @JvmStatic fun findUnloadedModuleByContentRoot(file: VirtualFile, project: Project): String? =
    ModuleManager.getInstance(project).unloadedModuleDescriptions.firstOrNull { file.path in it.contentRootPaths }?.name
}
