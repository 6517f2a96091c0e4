// Stand-in for the host IDE platform: which IDE product runs, from the platform prefix property.
package com.intellij.util

object PlatformUtils {
  @JvmStatic fun getPlatformPrefix(): String = System.getProperty("idea.platform.prefix", "idea")
  @JvmStatic fun isCLion(): Boolean = getPlatformPrefix() == "CLion"
  @JvmStatic fun isAppCode(): Boolean = getPlatformPrefix() == "AppCode"
}
