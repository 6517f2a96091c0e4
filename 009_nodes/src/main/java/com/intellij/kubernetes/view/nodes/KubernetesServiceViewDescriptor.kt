package com.intellij.kubernetes.view.nodes

import com.intellij.execution.services.ServiceViewDescriptor
import com.intellij.ide.DeleteProvider
import com.intellij.ide.projectView.PresentationData
import com.intellij.kubernetes.api.KubernetesApiModelInterface
import com.intellij.kubernetes.view.mappers.KubernetesResourceMapper
import com.intellij.kubernetes.view.ui.KubernetesResourceContent
import com.intellij.navigation.ItemPresentation
import com.intellij.openapi.Disposable
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.DataProvider
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import io.kubernetes.client.common.KubernetesObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import javax.swing.Icon

/** A Services-view node of one Kubernetes resource; its content is made on first use and lives until disposal. */
abstract class KubernetesServiceViewDescriptor<T : KubernetesObject, C : KubernetesResourceContent<T>>(
  val name: String,
  val icon: Icon?,
  val apiModel: KubernetesApiModelInterface,
  parentCoroutineScope: CoroutineScope,
  val resource: T,
  val resourceMapper: KubernetesResourceMapper<T, *>,
) : ServiceViewDescriptor, Disposable {
  protected val coroutineScope = CoroutineScope(parentCoroutineScope.coroutineContext + SupervisorJob(parentCoroutineScope.coroutineContext[Job]))

  @Volatile var isDisposed: Boolean = false
    private set

  val content: C by lazy { createContent() }

  protected abstract fun createContent(): C

  open fun createCustomActions(): DefaultActionGroup = DefaultActionGroup()

  open val dataProvider: DataProvider? get() = null

  override fun getPresentation(): ItemPresentation = PresentationData(name, icon)

  override fun getId(): String = name

  override fun getToolbarActions(): ActionGroup = createCustomActions()

  /** Gives the resource as the selected item, and the delete provider of [dataProvider]. */
  open fun uiDataSnapshot(sink: DataSink) {
    sink.set(PlatformCoreDataKeys.SELECTED_ITEM, resource)
    sink.set(PlatformDataKeys.DELETE_ELEMENT_PROVIDER, dataProvider?.getData(PlatformDataKeys.DELETE_ELEMENT_PROVIDER.name) as? DeleteProvider)
  }

  override fun dispose() {
    isDisposed = true
    coroutineScope.cancel()
  }
}
