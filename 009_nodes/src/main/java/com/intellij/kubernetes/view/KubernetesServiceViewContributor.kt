package com.intellij.kubernetes.view

import com.intellij.execution.services.ServiceViewContributor
import com.intellij.execution.services.ServiceViewDescriptor
import com.intellij.kubernetes.api.KubernetesApiModel
import com.intellij.kubernetes.view.nodes.KubernetesResourceServiceViewDescriptor
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import io.kubernetes.client.common.KubernetesObject

/** Puts the project's Kubernetes resources into the Services view, one node per resource. */
class KubernetesServiceViewContributor : ServiceViewContributor<KubernetesObject> {
  override fun getServices(project: Project): List<KubernetesObject> = project.service<KubernetesApiModel>().resources.toList()

  override fun getServiceDescriptor(project: Project, service: KubernetesObject): ServiceViewDescriptor {
    val model = project.service<KubernetesApiModel>()
    return KubernetesResourceServiceViewDescriptor(service, model, model.coroutineScope, model.mapperOf(service))
  }
}
