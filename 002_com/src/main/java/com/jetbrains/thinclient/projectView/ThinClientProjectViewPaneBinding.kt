package com.jetbrains.thinclient.projectView

import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.reactive.Signal

/** Binds a client pane to a host pane; navigation requests go to the host. */
class ThinClientProjectViewPaneBinding(val project: Project, val model: ThinClientProjectViewPaneModel) {
  data class Navigation(val ids: List<Int>, val requestFocus: Boolean, val openInRightSplit: Boolean)

  val navigations = Signal<Navigation>()

  fun navigate(ids: List<Int>, requestFocus: Boolean) = navigate(ids, requestFocus, false)

  fun navigate(ids: List<Int>, requestFocus: Boolean, openInRightSplit: Boolean) {
    if (ids.isNotEmpty()) navigations.fire(Navigation(ids, requestFocus, openInRightSplit))
  }
}
