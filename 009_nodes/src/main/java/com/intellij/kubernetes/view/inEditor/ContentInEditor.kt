package com.intellij.kubernetes.view.inEditor

import com.intellij.execution.services.ServiceViewDescriptor
import com.intellij.navigation.ItemPresentation
import com.intellij.openapi.Disposable
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import java.util.concurrent.ConcurrentHashMap
import javax.swing.JComponent

/** Whether the content of service-view nodes opens in editor tabs instead of the Services view. */
@Volatile var showServiceViewContentInEditor: Boolean = false

/** Whether selecting a node previews its content in an editor tab. */
@Volatile var showServiceViewContentPreviewInEditor: Boolean = false

/** The editor tabs of a project that show service-view content, by node id (a project service). */
class ContentEditorTabs {
  class Tab(val title: String?, val component: JComponent, val descriptor: ServiceViewDescriptor, val preview: Boolean)

  val tabs = ConcurrentHashMap<String, Tab>()
}

/** Opens [component] in the editor tab of node [id] (a preview tab replaces the previous preview); [parent] closes it. */
fun showContentInEditor(project: Project, component: JComponent, descriptor: ServiceViewDescriptor, presentation: ItemPresentation,
                        id: String?, parent: Disposable, preview: Boolean = false) {
  val tabs = project.service<ContentEditorTabs>().tabs
  val key = id ?: presentation.presentableText ?: return
  if (preview) tabs.entries.removeIf { it.value.preview && it.key != key }
  val tab = ContentEditorTabs.Tab(presentation.presentableText, component, descriptor, preview)
  tabs[key] = tab
  Disposer.register(parent) { tabs.remove(key, tab) }
}
