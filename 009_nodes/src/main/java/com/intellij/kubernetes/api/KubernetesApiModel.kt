package com.intellij.kubernetes.api

import com.intellij.kubernetes.view.mappers.KubernetesResourceMapper
import com.intellij.openapi.project.Project
import io.kubernetes.client.common.KubernetesObject
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The resources a project sees in its cluster, and the mapper of each kind (a project service). */
class KubernetesApiModel(override val project: Project, val coroutineScope: CoroutineScope) : KubernetesApiModelInterface {
  private val mappers = ConcurrentHashMap<String, KubernetesResourceMapper<KubernetesObject, *>>()
  val resources = CopyOnWriteArrayList<KubernetesObject>()

  fun registerMapper(mapper: KubernetesResourceMapper<KubernetesObject, *>) { mappers[mapper.entity.kind] = mapper }

  fun mapperOf(resource: KubernetesObject): KubernetesResourceMapper<KubernetesObject, *> =
    mappers[resource.kind] ?: error("no mapper for kind ${resource.kind}")
}
