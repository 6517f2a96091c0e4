package com.jetbrains.thinclient.projectView

import com.intellij.openapi.actionSystem.ActionGroup
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode

/** A project view pane of the host as the client shows it: its presentation and its tree. */
class ThinClientProjectViewPaneModel(val id: String, val weight: Int, val name: String, val icon: IconModel?,
                                     val popupActionGroup: ActionGroup, val dndEnabled: Boolean, val root: ThinClientProjectViewNode)
