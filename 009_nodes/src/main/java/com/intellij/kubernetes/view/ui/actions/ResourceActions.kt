package com.intellij.kubernetes.view.ui.actions

import com.intellij.openapi.actionSystem.DefaultActionGroup

/** The actions every resource node offers. */
fun createResourceActionsGroup(): DefaultActionGroup = DefaultActionGroup(KubernetesViewYAMLAction())
