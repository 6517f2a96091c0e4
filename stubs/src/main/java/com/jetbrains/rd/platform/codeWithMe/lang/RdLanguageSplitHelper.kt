// Stand-in for the host remote-dev platform: which modules and extensions of a language plug-in run on which side.
package com.jetbrains.rd.platform.codeWithMe.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.intellij.ide.plugins.PluginDescriptors

class RdLanguageSplitHelper(private val moduleType: ModuleType) {
  /** The plug-in's module, with the extensions the loaded descriptors register, each allowed on every side. */
  fun collectModulesInfo(descriptor: IdeaPluginDescriptor): ModulesInfo {
    val extensions = PluginDescriptors.all().filter { it.implementationClass != null }.groupBy { it.qualifiedName }
      .map { (ep, registrations) -> ExtensionInfo(ep, WhereItRuns.COMMON, true, Severity.INFO, registrations.mapNotNull { it.implementationClass }) }
    return ModulesInfo(listOf(ModuleInfo(descriptor.pluginId.idString, moduleType, extensions)), emptyList())
  }

  companion object {
    enum class ModuleType { FE, BE, COMMON }

    enum class Severity { INFO, WARNING, ERROR }

    enum class WhereItRuns(val allowedTypes: Set<ModuleType>) {
      FRONTEND(setOf(ModuleType.FE, ModuleType.COMMON)),
      BACKEND(setOf(ModuleType.BE, ModuleType.COMMON)),
      COMMON(setOf(ModuleType.FE, ModuleType.BE, ModuleType.COMMON))
    }

    data class ExtensionInfo(val epName: String, val whereItRuns: WhereItRuns, val isAllowedHere: Boolean, val severity: Severity,
                             val implementationList: List<String>)

    data class ModuleInfo(val moduleName: String, val type: ModuleType, val extensions: List<ExtensionInfo>)

    data class ModulesInfo(val modules: List<ModuleInfo>, val missingMandatoryExtensions: List<ExtensionInfo>)
  }
}
