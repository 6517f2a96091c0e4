// Stand-in for the host IDE platform: saving documents and settings, and refreshing from disk.
package com.intellij.ide

abstract class SaveAndSyncHandler {
  data class SaveTask(val project: com.intellij.openapi.project.Project? = null, val forceSavingAllSettings: Boolean = false)
}
