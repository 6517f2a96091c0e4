package com.intellij.kubernetes.view.ui.actions

import com.intellij.ide.DeleteProvider
import com.intellij.kubernetes.api.KubernetesApiModel
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DataProvider
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.components.service
import io.kubernetes.client.common.KubernetesObject

/** Deletes the selected resource from the project's cluster model; resource nodes give it as their delete provider. */
object KubernetesDeleteResourceProvider : DeleteProvider {
  val dataProvider: DataProvider = DataProvider { if (PlatformDataKeys.DELETE_ELEMENT_PROVIDER.`is`(it)) this else null }

  override fun canDeleteElement(dataContext: DataContext): Boolean =
    dataContext.getData(PlatformCoreDataKeys.SELECTED_ITEM) is KubernetesObject && dataContext.getData(CommonDataKeys.PROJECT) != null

  override fun deleteElement(dataContext: DataContext) {
    val resource = dataContext.getData(PlatformCoreDataKeys.SELECTED_ITEM) as? KubernetesObject ?: return
    dataContext.getData(CommonDataKeys.PROJECT)?.service<KubernetesApiModel>()?.resources?.remove(resource)
  }
}
