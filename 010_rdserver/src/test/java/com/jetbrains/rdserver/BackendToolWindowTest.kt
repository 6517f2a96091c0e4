package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.ui.content.Content
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowPosition
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.toolWindow.BackendServerToolWindowManager
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import javax.swing.JLabel

class TestToolWindowFactory : ToolWindowFactory {
  companion object { var inits = 0; var contents = 0 }
  override fun shouldBeAvailable(project: Project) = false
  override fun init(toolWindow: ToolWindow) { inits++ }
  override fun createToolWindowContent(project: Project, toolWindow: ToolWindow) {
    contents++
    toolWindow.contentManager.addContent(Content(JLabel("x"), "Tab"))
  }
}

class BackendToolWindowTest {
  @Test
  fun `tool window is initialised and gets its content once`() = RemoteClient("guest-tw").use { client ->
    val manager = ToolWindowManager.getInstance(client.projectSession.project) as BackendServerToolWindowManager
    val model = BeToolWindow(BeLabel().apply { text.set("Stripe") }, BeToolWindowPosition.Left, true, false)
    val lifetime = LifetimeDefinition()
    val toolWindow = manager.registerToolWindow("TestTW", client.projectSession, model, lifetime)
    assertEquals(1, TestToolWindowFactory.inits)
    assertFalse(toolWindow.isAvailable)
    assertEquals(BeToolWindowState.Hidden, model.state.value)
    assertEquals(0, TestToolWindowFactory.contents)

    ClientId.withClientId(client.appSession.clientId) { toolWindow.show(null) }
    toolWindow.contentManager
    assertEquals(1, TestToolWindowFactory.contents)
    assertTrue(toolWindow.isVisible)
    assertEquals("Tab", toolWindow.title)
    assertEquals("Stripe", toolWindow.stripeTitle)

    toolWindow.setAvailable(true)
    toolWindow.setAvailable(false)
    assertFalse(toolWindow.isVisible)

    val content = toolWindow.contentManager.contents.single()
    val resource = Disposer.newDisposable(content)
    toolWindow.contentManager.removeContent(content, true)
    assertTrue(Disposer.isDisposed(resource))

    lifetime.terminate()
    assertTrue(toolWindow.isDisposed)
  }
}
