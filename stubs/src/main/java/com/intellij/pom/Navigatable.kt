// Stand-in for the host IDE platform: something the user can navigate to.
package com.intellij.pom

interface Navigatable {
  fun navigate(requestFocus: Boolean) {}
  fun canNavigate(): Boolean = false
}
