// Stand-in for the host remote-dev platform: projects by the ids clients know them by.
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdProjectId

val Project.rdProjectId: RdProjectId get() = RdProjectId(locationHash)

fun RdProjectId.toProject(): Project? = value.toProject()
