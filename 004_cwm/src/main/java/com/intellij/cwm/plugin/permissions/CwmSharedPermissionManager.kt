package com.intellij.cwm.plugin.permissions

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

/** The permissions granted to each guest of the project (a project service). */
class CwmSharedPermissionManager {
  private val models = ConcurrentHashMap<ClientId, ClientPermissionModel>()

  fun getClientPermissionModel(session: ClientProjectSession): ClientPermissionModel =
    models.getOrPut(session.clientId) { ClientPermissionModel() }

  companion object {
    fun getInstance(project: Project): CwmSharedPermissionManager = project.service<CwmSharedPermissionManager>()
  }
}

/** The permissions of one guest, by name. */
class ClientPermissionModel {
  val granted: MutableSet<String> = ConcurrentHashMap.newKeySet()
}

/** The permissions as the usage statistics report them: the granted names, sorted. */
fun ClientPermissionModel.toStatisticsData(): List<String> = granted.sorted()
