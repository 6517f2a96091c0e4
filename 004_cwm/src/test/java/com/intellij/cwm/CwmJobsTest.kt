package com.intellij.cwm

import com.intellij.cwm.plugin.common.CodeWithMeAvailabilityService
import com.intellij.cwm.plugin.options.EnterpriseAuthTokenResult.Token
import com.intellij.cwm.service.AuthTokenHost
import com.intellij.cwm.service.CwmProjectService
import com.intellij.cwm.service.authTokenState
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.components.service
import com.intellij.openapi.project.ProjectImpl
import com.intellij.openapi.util.Disposer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotSame
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class CwmJobsTest {
  @Test
  fun `each project's service makes one session controller, ended with the project`() {
    val a = ProjectImpl("a", "/a")
    val service = a.service<CwmProjectService>()
    assertSame(service, CwmProjectService.getInstance(a))
    assertSame(a, service.sessionController.project)
    assertNotSame(service.sessionController, ProjectImpl("b", "/b").service<CwmProjectService>().sessionController)
    Disposer.dispose(a)
    assertTrue(service.sessionController.lifetime.isNotAlive)
  }

  @Test
  fun `the auth token flow is shared as a state flow in the host's scope`() = runBlocking {
    val tokens = MutableSharedFlow<Token>(replay = 1).apply { emit(Token("a")) }
    val scope = CoroutineScope(SupervisorJob())
    val host = object : AuthTokenHost {
      override val authTokenSource = object : AuthTokenHost.Source { override val authTokenFlow = tokens }
      override val serviceScope = scope
    }
    val state = host.authTokenState.invoke(this)
    assertEquals(Token("a"), state.value)
    tokens.emit(Token("b"))
    withTimeout(5000) { state.first { it == Token("b") } }
    scope.cancel()
    tokens.emit(Token("c"))
    delay(100)
    assertEquals(Token("b"), state.value)
  }

  @Test
  fun `the registered action is shown only while pair programming is available`() {
    val action = ActionManager.getInstance().getAction("CodeWithMeAction")!!
    val event = AnActionEvent(DataContext.EMPTY_CONTEXT, "test")
    action.update(event)
    assertTrue(event.presentation.isEnabledAndVisible)
    service<CodeWithMeAvailabilityService>().isEnabled = false
    try {
      action.update(event)
      assertFalse(event.presentation.isEnabledAndVisible)
    } finally {
      service<CodeWithMeAvailabilityService>().isEnabled = true
    }
  }
}
