// Stand-in for the host IDE platform: the Plugins settings page, listing the plug-ins whose descriptors are loaded.
package com.intellij.ide.plugins

import com.intellij.openapi.options.Configurable
import javax.swing.JComponent
import javax.swing.JList

class PluginManagerConfigurable : Configurable {
  private var component: JComponent? = null

  override fun getDisplayName() = "Plugins"

  override fun createComponent(): JComponent =
    JList(PluginDescriptors.pluginIds().toTypedArray()).also { component = it }

  override fun disposeUIResources() { component = null }
}
