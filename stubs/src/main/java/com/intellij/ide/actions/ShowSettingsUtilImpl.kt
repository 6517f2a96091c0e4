// Stand-in for the host IDE platform: the settings groups, from the `applicationConfigurable` registrations.
package com.intellij.ide.actions

import com.intellij.ide.plugins.PluginDescriptors
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.project.Project

object ShowSettingsUtilImpl {
  @JvmStatic fun getConfigurableGroups(project: Project?, withIdeSettings: Boolean): Array<ConfigurableGroup> {
    val configurables = PluginDescriptors.extensions("com.intellij.applicationConfigurable")
      .map { ExtensionPointName.instantiate(it) as Configurable }
    return arrayOf(object : ConfigurableGroup {
      override fun getDisplayName() = "Settings"
      override fun getConfigurables() = configurables.toTypedArray()
    })
  }
}
