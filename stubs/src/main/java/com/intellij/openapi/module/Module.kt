// Stand-in for the host IDE platform: a module of a project, with the directories it holds.
package com.intellij.openapi.module

interface Module {
  val name: String
  val moduleFilePath: String
  val contentRootPaths: List<String>
}
