package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.extensions.ExtensionPointName

/** Adds data for actions a client runs on the host, from what the client's request carried ([BackendDataKeys]). */
interface BackendActionDataProvider {
  fun dataSnapshot(sink: DataSink, snapshot: DataSnapshot)

  companion object {
    val EP = ExtensionPointName<BackendActionDataProvider>("com.intellij.backendActionDataProvider")
  }
}
