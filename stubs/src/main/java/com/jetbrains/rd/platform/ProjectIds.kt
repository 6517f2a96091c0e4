// Stand-in for the host remote-dev platform: the open project a protocol model names by its location hash.
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager

fun String.toProject(): Project? = ProjectManager.getInstance().openProjects.firstOrNull { it.locationHash == this }
