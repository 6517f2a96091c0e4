package com.jetbrains.thinclient.connection

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rdclient.client.getFrontendProjectSession
import com.jetbrains.rdclient.client.getProtocolModel

/** The root protocol model of the project's session with the host. */
fun Project.solutionModel(): Solution = getFrontendProjectSession().getProtocolModel()
