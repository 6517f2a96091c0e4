package com.intellij.kubernetes.view.ui.actions

import com.intellij.kubernetes.view.ui.KubernetesResourceContent
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.ui.Messages
import io.kubernetes.client.common.KubernetesObject
import java.awt.event.MouseEvent
import javax.swing.JComponent

/** Shows the full text of the resource whose content component the action runs in. */
class KubernetesViewYAMLAction : AnAction() {
  override fun actionPerformed(e: AnActionEvent) {
    val component = e.getData(PlatformCoreDataKeys.CONTEXT_COMPONENT) as? JComponent ?: return
    val resource = component.getClientProperty(KubernetesResourceContent.RESOURCE) as? KubernetesObject ?: return
    Messages.showInfoMessage(resource.toString(), resource.metadata?.name ?: resource.kind ?: "")
  }

  companion object {
    /** Runs the action for [component], as a mouse [event] on it asks. */
    fun perform(component: JComponent, event: MouseEvent) =
      KubernetesViewYAMLAction().actionPerformed(AnActionEvent(DataContext { if (PlatformCoreDataKeys.CONTEXT_COMPONENT.`is`(it)) component else null }, event.paramString()))
  }
}
