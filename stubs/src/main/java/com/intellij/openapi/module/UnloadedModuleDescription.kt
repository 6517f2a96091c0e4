// Stand-in for the host IDE platform: a module of a project that is not loaded.
package com.intellij.openapi.module

interface UnloadedModuleDescription {
  val name: String
  val contentRootPaths: List<String>
}
