package com.intellij.kubernetes.api

import com.intellij.openapi.project.Project

/** The Kubernetes cluster model of a project. */
interface KubernetesApiModelInterface {
  val project: Project
}
