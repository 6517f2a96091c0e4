// Stand-in for the host IDE platform: conditions a read action waits for (the stand-in meets them at once).
package com.intellij.openapi.application

import com.intellij.openapi.project.Project

class ReadConstraint private constructor(val name: String) {
  companion object {
    @JvmStatic fun withDocumentsCommitted(project: Project): ReadConstraint = ReadConstraint("documents committed in ${project.name}")
    @JvmStatic fun inSmartMode(project: Project): ReadConstraint = ReadConstraint("smart mode in ${project.name}")
  }
}

/** Runs [action] as a read action once [constraints] hold. */
suspend fun <T> constrainedReadAction(vararg constraints: ReadConstraint, action: () -> T): T = action()
