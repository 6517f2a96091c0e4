// Stand-in for the host IDE platform: whether indexes are being built ("dumb mode"), when index-needing actions wait.
package com.intellij.openapi.project

import com.intellij.openapi.components.Service

@Service(Service.Level.PROJECT)
class DumbService(val project: Project) {
  @Volatile var isDumb: Boolean = false

  fun isUsableInCurrentContext(obj: Any): Boolean = !isDumb || obj is DumbAware

  companion object {
    @JvmStatic fun getInstance(project: Project): DumbService = project.getService(DumbService::class.java)
  }
}
