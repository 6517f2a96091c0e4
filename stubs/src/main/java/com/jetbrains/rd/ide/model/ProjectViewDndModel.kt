// Stand-in for the host's protocol models: the drops of a project's views sent to the host.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.Signal

class ProjectViewDndModel {
  val runDndAction = Signal<RdDndAction>()
}

fun Solution.getProjectViewDndModel(): ProjectViewDndModel = getOrCreateExtension(ProjectViewDndModel::class.java) { ProjectViewDndModel() }
