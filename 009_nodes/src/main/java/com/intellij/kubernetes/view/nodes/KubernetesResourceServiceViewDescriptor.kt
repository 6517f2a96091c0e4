package com.intellij.kubernetes.view.nodes

import com.intellij.kubernetes.api.KubernetesApiModelInterface
import com.intellij.kubernetes.view.mappers.KubernetesResourceMapper
import com.intellij.kubernetes.view.ui.KubernetesResourceContent
import io.kubernetes.client.common.KubernetesObject
import kotlinx.coroutines.CoroutineScope

/** The plain node of a resource of any kind: the shared actions and the resource's text as content. */
internal class KubernetesResourceServiceViewDescriptor<T : KubernetesObject>(
  resource: T,
  apiModel: KubernetesApiModelInterface,
  parentCoroutineScope: CoroutineScope,
  mapper: KubernetesResourceMapper<T, *>,
) : KubernetesResourceServiceViewDescriptorBase<T, KubernetesResourceContent<T>>(resource, apiModel, parentCoroutineScope, mapper) {
  override fun createContent() = KubernetesResourceContent(resource)
}
