// Stand-in for the host IDE platform: a settings page that shows a marker beside its name.
package com.intellij.openapi.options.newEditor

interface ConfigurableMarkerProvider {
  fun getMarkerText(): String?
  fun setMarkerText(text: String?)
}
