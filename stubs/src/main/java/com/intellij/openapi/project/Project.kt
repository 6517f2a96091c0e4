// Stand-in for the host IDE platform: a project, its services and listeners, and the projects that are open.
package com.intellij.openapi.project

import com.intellij.ide.plugins.PluginDescriptors
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.components.ComponentManagerBase
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.openapi.startup.StartupActivity
import com.intellij.util.messages.MessageBus
import kotlinx.coroutines.runBlocking
import java.nio.file.Path
import java.util.concurrent.CopyOnWriteArrayList

interface Project : ComponentManager {
  val name: String
  val basePath: String?
  val isDefault: Boolean
  val isOpen: Boolean
  val messageBus: MessageBus
  val locationHash: String get() = name + Integer.toHexString((basePath ?: "").hashCode())
}

class ProjectImpl(override val name: String, override val basePath: String?, override val isDefault: Boolean = false) :
  ComponentManagerBase("projectService"), Project {
  override val messageBus = MessageBus("listener:project")
  override val isOpen: Boolean get() = !isDisposed && !isDefault
  override fun toString() = "Project(name=$name, basePath=$basePath)"
}

class ProjectManagerImpl : ProjectManager() {
  private val projects = CopyOnWriteArrayList<Project>()
  private val default: Project by lazy { ProjectImpl("Default", null, isDefault = true) }

  override fun getOpenProjects(): Array<Project> = projects.toTypedArray()

  override fun getDefaultProject(): Project = default

  /** Opens the project at [path] and runs the post-startup activities that the descriptors register. */
  override fun loadAndOpenProject(path: String): Project {
    val project = ProjectImpl(Path.of(path).fileName?.toString() ?: path, path)
    projects += project
    for (registration in PluginDescriptors.extensions("com.intellij.postStartupActivity")) {
      try {
        when (val activity = ExtensionPointName.instantiate(registration)) {
          is ProjectActivity -> runBlocking { activity.execute(project) }
          is StartupActivity -> activity.runActivity(project)
        }
      }
      catch (e: Throwable) { // a failing activity is logged; the project still opens
        Logger.getInstance(ProjectManager::class.java).error("startup activity ${registration.implementationClass} failed", e)
      }
    }
    return project
  }
}
