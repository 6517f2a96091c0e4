package com.intellij.kubernetes.view.ui

import io.kubernetes.client.common.KubernetesObject
import javax.swing.JComponent
import javax.swing.JTextArea

/** The content pane of a resource: its text, read-only. The component carries the resource under [RESOURCE]. */
open class KubernetesResourceContent<T : KubernetesObject>(val resource: T) {
  open val component: JComponent by lazy {
    JTextArea(resource.toString()).apply { isEditable = false; putClientProperty(RESOURCE, resource) }
  }

  companion object {
    const val RESOURCE = "kubernetes.resource"
  }
}
