// Stand-in for the host IDE platform: where an intention runs: project, file, caret offset, selection.
package com.intellij.modcommand

import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile

data class ActionContext(val project: Project, val file: PsiFile?, val offset: Int, val selection: IntRange = offset until offset)
