package com.intellij.cwm.licensing

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import java.net.URI
import java.util.concurrent.CompletionStage

/** Starts a session of a project: joins one at an address, or asks for the join link of one. */
interface ActionHelper {
  fun connect(address: String, port: Int)
  fun requestUrl(): CompletionStage<URI>

  companion object {
    fun getInstance(project: Project): ActionHelper = project.service<ActionHelper>()
  }
}
