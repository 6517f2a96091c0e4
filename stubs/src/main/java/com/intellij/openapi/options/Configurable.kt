// Stand-in for the host IDE platform: settings pages and the settings dialog.
package com.intellij.openapi.options

import com.intellij.openapi.project.Project
import javax.swing.JComponent

interface Configurable {
  fun getDisplayName(): String
  fun createComponent(): JComponent? = null
  fun isModified(): Boolean = false
  fun apply() {}
  fun reset() {}
  fun disposeUIResources() {}

  /** Lets the settings dialog put the page's own component into its header. */
  interface TopComponentController {
    fun setLeftComponent(component: java.awt.Component?)
    fun showProgress(start: Boolean)
    fun showProject(hasProject: Boolean)
  }

  interface TopComponentProvider {
    fun isAvailable(): Boolean = true
    fun getCenterComponent(controller: TopComponentController): java.awt.Component
  }

  interface VariableProjectAppLevel {
    fun isProjectLevel(): Boolean
  }

  /** The page scrolls by itself. */
  interface NoScroll

  /** The page sets its own margins. */
  interface NoMargin

  interface ClassCastChecker {
    fun <T : Any> tryToCast(type: Class<T>): Boolean
  }
}

interface ConfigurableGroup {
  fun getDisplayName(): String
  fun getConfigurables(): Array<Configurable>
}

/** Shows settings pages; with no display a page is created, reset and disposed, and nothing is applied. */
open class ShowSettingsUtil {
  open fun editConfigurable(project: Project?, configurable: Configurable): Boolean {
    configurable.createComponent()
    configurable.reset()
    return false
  }

  open fun showSettingsDialog(project: Project?, vararg groups: ConfigurableGroup) {
    groups.flatMap { it.getConfigurables().toList() }.forEach { editConfigurable(project, it) }
  }

  companion object {
    @JvmStatic fun getInstance(): ShowSettingsUtil = ShowSettingsUtil()
  }
}
