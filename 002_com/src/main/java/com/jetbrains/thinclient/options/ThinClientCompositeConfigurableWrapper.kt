package com.jetbrains.thinclient.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import javax.swing.JComponent

/** A host page joined with a local page of the same place: both are shown, applied and reset together. */
class ThinClientCompositeConfigurableWrapper(private val remote: ThinClientRemoteConfigurable, private val local: Configurable) :
  HierarchicalConfigurable {
  override fun getDisplayName(): String = remote.getDisplayName()
  override fun getParentId(): String? = remote.getParentId()
  override fun addChild(configurable: Configurable?): HierarchicalConfigurable = remote.addChild(configurable)

  override fun createComponent(): JComponent = javax.swing.JPanel(java.awt.BorderLayout()).apply {
    local.createComponent()?.let { add(it, java.awt.BorderLayout.NORTH) }
    remote.createComponent()?.let { add(it, java.awt.BorderLayout.CENTER) }
  }

  override fun isModified(): Boolean = local.isModified() || remote.isModified()
  override fun apply() { local.apply(); remote.apply() }
  override fun reset() { local.reset(); remote.reset() }
  override fun disposeUIResources() { local.disposeUIResources(); remote.disposeUIResources() }
}
