package com.jetbrains.codeWithMe.model

import com.intellij.openapi.extensions.PluginId
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.getOrCreateExtension
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Property

/** The unattended host's control of a client: which plug-ins it allows, and the client's licence as JSON. */
class CodeWithMeUnattendedHostControlModel {
  val isPluginAllowed = RdCall<PluginId?, Boolean>()
  val licensingFacadeJson = Property<String?>(null)
}

val IProtocol.codeWithMeUnattendedHostControlModel: CodeWithMeUnattendedHostControlModel
  get() = getOrCreateExtension(CodeWithMeUnattendedHostControlModel::class.java) { CodeWithMeUnattendedHostControlModel() }
