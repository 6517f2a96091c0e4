/*
 * Describes one Kubernetes resource as a node in the service view, built from the resource, its
 * API model and a mapper, and named after the resource's metadata name. The flag
 * showServiceViewContentInEditor is read by getContentComponent, isContentPartVisible and
 * handleDoubleClick, so the content component appears either inside the view or in an editor tab.
 * Node selection opens an editor preview only when showServiceViewContentPreviewInEditor is set.
 */
package com.intellij.kubernetes.view.nodes

import com.intellij.kubernetes.api.KubernetesApiModelInterface
import com.intellij.kubernetes.view.inEditor.showContentInEditor
import com.intellij.kubernetes.view.inEditor.showServiceViewContentInEditor
import com.intellij.kubernetes.view.inEditor.showServiceViewContentPreviewInEditor
import com.intellij.kubernetes.view.mappers.KubernetesResourceMapper
import com.intellij.kubernetes.view.ui.KubernetesResourceContent
import com.intellij.kubernetes.view.ui.actions.createResourceActionsGroup
import com.intellij.kubernetes.view.ui.actions.KubernetesDeleteResourceProvider
import com.intellij.kubernetes.view.ui.actions.KubernetesViewYAMLAction
import com.intellij.openapi.actionSystem.DataProvider
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.actionSystem.UiDataProvider
import io.kubernetes.client.common.KubernetesObject
import java.awt.event.MouseEvent
import javax.swing.Icon
import javax.swing.JComponent
import kotlinx.coroutines.CoroutineScope

/**
 * Construction requires metadata.name to be non-null, because a null name throws here even though
 * getId tolerates a missing name.
 */
internal abstract class KubernetesResourceServiceViewDescriptorBase<T : KubernetesObject, C : KubernetesResourceContent<T>>(
  resource: T,
  apiModel: KubernetesApiModelInterface,
  parentCoroutineScope: CoroutineScope,
  mapper: KubernetesResourceMapper<T, *>,
  icon: Icon? = null
) : KubernetesServiceViewDescriptor<T, C>(
  name = resource.metadata.name!!,
  icon = icon,
  apiModel = apiModel,
  parentCoroutineScope = parentCoroutineScope,
  resource = resource,
  resourceMapper = mapper
), UiDataProvider {

  override fun createCustomActions(): DefaultActionGroup {
    return DefaultActionGroup(
      createResourceActionsGroup(),
      createAdditionalCustomActions()
    )
  }

  /**
   * Subclasses override this to append actions after the shared resource actions; the default adds
   * none.
   */
  protected open fun createAdditionalCustomActions(): DefaultActionGroup {
    return DefaultActionGroup()
  }

  override fun getId(): String {
    return with(resource.metadata) {
      // Without a name the uid (or the metadata text) is used as is, without a namespace prefix
      val name = name ?: return uid ?: toString()
      // For example, a namespaced resource "web" in namespace "prod" gets the id "prod/web", while
      // a cluster-scoped one, or one with a null namespace, gets "web".
      val namespace = if (resourceMapper.entity.isNamespaced()) namespace else null
      "${namespace?.let { "$it/" } ?: ""}$name"
    }
  }

  override fun getContentComponent(): JComponent? {
    // A disposed descriptor returns no component, so its released content is not reached.
    if (isDisposed) return null
    return content.component.takeIf { !showServiceViewContentInEditor }
  }

  override fun isContentPartVisible() = !showServiceViewContentInEditor

  /**
   * Both branches return true, so the double click always counts as handled.
   */
  override fun handleDoubleClick(event: MouseEvent): Boolean {
    val contentComponent = content.component
    if (!showServiceViewContentInEditor) {
      KubernetesViewYAMLAction.perform(contentComponent, event)
    } else {
      showContentInEditor(apiModel.project, contentComponent, this, presentation, id, this)
    }
    return true
  }

  override val dataProvider: DataProvider get() = KubernetesDeleteResourceProvider.dataProvider

  override fun onNodeSelected(selectedServices: List<Any>?) {
    // The selectedServices argument is not used.
    if (showServiceViewContentPreviewInEditor.not()) return
    showContentInEditor(apiModel.project, content.component, this, presentation, id, this, preview = true)
  }
}
