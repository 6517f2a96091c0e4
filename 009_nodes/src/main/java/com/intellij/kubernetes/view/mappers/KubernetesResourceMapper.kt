package com.intellij.kubernetes.view.mappers

import io.kubernetes.client.common.KubernetesObject

/** A kind of resource: its name, and whether its resources live in a namespace. */
open class KubernetesResourceEntity(val kind: String, private val namespaced: Boolean) {
  fun isNamespaced(): Boolean = namespaced
}

/** Maps the resources of one kind, [entity], into the view. */
open class KubernetesResourceMapper<T : KubernetesObject, E : KubernetesResourceEntity>(val entity: E)
