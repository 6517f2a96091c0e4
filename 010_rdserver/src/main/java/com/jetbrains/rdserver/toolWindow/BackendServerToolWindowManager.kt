package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.plugins.PluginDescriptors
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.impl.ToolWindowManagerImpl
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import java.util.concurrent.ConcurrentHashMap

/** The tool-window manager of a project on the host: each client has its own [BackendToolWindow]s. */
class BackendServerToolWindowManager(private val project: Project) : ToolWindowManagerImpl() {
  private val windows = ConcurrentHashMap<Pair<ClientId, String>, BackendToolWindow>()
  private val models = ConcurrentHashMap<BackendToolWindow, BeToolWindow>()

  /** Makes the tool window [id] of [session] for its client [model], with the factory registered for [id]. */
  fun registerToolWindow(id: String, session: ClientProjectSession, model: BeToolWindow, lifetime: Lifetime): BackendToolWindow {
    val toolWindow = BackendToolWindow(id, session, model, findToolWindowFactory(id), lifetime)
    windows[session.clientId to id] = toolWindow
    models[toolWindow] = model
    lifetime.onTermination { if (windows.remove(session.clientId to id, toolWindow)) dispose(toolWindow) }
    toolWindow.init()
    return toolWindow
  }

  override fun getToolWindow(id: String?): BackendToolWindow? = id?.let { windows[ClientId.current to it] }

  fun showToolWindow(id: String) {
    val toolWindow = getToolWindow(id) ?: return
    toolWindow.createContentIfNeeded()
    if (!toolWindow.isVisible) models[toolWindow]!!.state.set(BeToolWindowState.Visible)
  }

  fun hideToolWindow(id: String, hideSide: Boolean) {
    getToolWindow(id)?.let { models[it] }?.state?.set(BeToolWindowState.Hidden)
  }

  fun unregisterToolWindow(id: String) {
    windows.remove(ClientId.current to id)?.let(::dispose)
  }

  private fun dispose(toolWindow: BackendToolWindow) {
    models.remove(toolWindow)
    Disposer.dispose(toolWindow.disposable)
  }

  fun isActiveToolWindow(id: String): Boolean =
    getToolWindow(id)?.let { models[it] }?.state?.valueOrDefault(BeToolWindowState.Hidden) == BeToolWindowState.Active

  override fun activateToolWindow(id: String, runnable: Runnable?, autoFocusContents: Boolean) {
    val toolWindow = getToolWindow(id) ?: return
    toolWindow.createContentIfNeeded()
    models[toolWindow]!!.state.set(BeToolWindowState.Active)
    runnable?.run()
  }

  /** The host user's own window of [id]; the host stand-in shows none. */
  fun getHostToolWindow(id: String): ToolWindow? = null
}

/** The factory of the `toolWindow` extension registered under [id]. */
fun findToolWindowFactory(id: String): ToolWindowFactory? =
  PluginDescriptors.extensions("com.intellij.toolWindow").firstOrNull { it["id"] == id }?.let {
    it.loadClass(it["factoryClass"] ?: it.implementationClass!!).getDeclaredConstructor().newInstance() as ToolWindowFactory
  }
