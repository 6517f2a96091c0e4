package com.intellij.kubernetes.view

import com.intellij.execution.services.ServiceViewContributor
import com.intellij.kubernetes.api.KubernetesApiModel
import com.intellij.kubernetes.view.mappers.KubernetesResourceEntity
import com.intellij.kubernetes.view.mappers.KubernetesResourceMapper
import com.intellij.kubernetes.view.ui.actions.KubernetesViewYAMLAction
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.components.service
import com.intellij.openapi.project.ProjectManager
import io.kubernetes.client.openapi.models.V1Node
import io.kubernetes.client.openapi.models.V1ObjectMeta
import io.kubernetes.client.openapi.models.V1Pod
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.nio.file.Files

class KubernetesResourceNodeTest {
  @Test
  fun `the Services view gets each resource's node with its id and actions`() {
    val project = ProjectManager.getInstance().loadAndOpenProject(Files.createTempDirectory("k8s").toString())
    val model = project.service<KubernetesApiModel>()
    model.registerMapper(KubernetesResourceMapper(KubernetesResourceEntity("Pod", namespaced = true)))
    model.registerMapper(KubernetesResourceMapper(KubernetesResourceEntity("Node", namespaced = false)))
    val pod = V1Pod().kind("Pod").metadata(V1ObjectMeta().name("web").namespace("prod").uid("u1"))
    model.resources += listOf(pod, V1Node().kind("Node").metadata(V1ObjectMeta().name("n1").namespace("prod")))

    val contributor = ServiceViewContributor.CONTRIBUTOR_EP_NAME.extensionList.filterIsInstance<KubernetesServiceViewContributor>().single()
    val (podNode, nodeNode) = contributor.getServices(project).map { contributor.getServiceDescriptor(project, it) }
    assertEquals("prod/web", podNode.id)
    assertEquals("n1", nodeNode.id)
    pod.metadata!!.name = null
    assertEquals("u1", podNode.id)
    pod.metadata!!.uid = null
    assertEquals(pod.metadata.toString(), podNode.id)

    val (shared, additional) = nodeNode.toolbarActions.getChildren(null).map { it as ActionGroup }
    assertTrue(shared.getChildren(null).single() is KubernetesViewYAMLAction)
    assertEquals(0, additional.getChildren(null).size)
  }
}
