// Stand-in for the host IDE platform: the installation, configuration, system and log folders.
package com.intellij.openapi.application

import java.nio.file.Path

object PathManager {
  private fun dir(property: String, default: () -> Path): Path =
    System.getProperty(property)?.let { Path.of(it) } ?: default()

  @JvmStatic fun getHomePath(): String = dir("idea.home.path") { Path.of(System.getProperty("user.dir")) }.toString()
  @JvmStatic fun getConfigDir(): Path = dir("idea.config.path") { Path.of(System.getProperty("user.home"), ".remote-dev-host", "config") }
  @JvmStatic fun getSystemDir(): Path = dir("idea.system.path") { Path.of(System.getProperty("user.home"), ".remote-dev-host", "system") }
  @JvmStatic fun getLogDir(): Path = dir("idea.log.path") { getSystemDir().resolve("log") }
  /** The configuration folder the installation was started with; this host has only the one. */
  @JvmStatic fun getOriginalConfigDir(): Path = getConfigDir()
  @JvmStatic fun getLogPath(): String = getLogDir().toString()
}
