package com.jetbrains.rdserver

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.components.service
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionRearrangeRequest
import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest
import com.jetbrains.rd.ide.model.asyncActionsModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.actions.BackendActionsRegistrationHost
import com.jetbrains.rdserver.actions.BackendAsyncActionHost
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.swing.SwingUtilities

class TestRegisteredAction : AnAction("Registered")

/** A registered child and one made at run time, which the client knows by its converter id. */
class TestActionGroup : ActionGroup("Group") {
  private val children by lazy { arrayOf(ActionManager.getInstance().getAction("TestRegisteredAction")!!, object : AnAction("Dynamic") {}) }
  override fun getChildren(e: AnActionEvent?): Array<AnAction> = children
}

class ActionHostsTest {
  @Test
  fun `presentation changes are registered again until the session ends`() = RemoteClient("guest-reg").use { client ->
    val sent = LinkedBlockingQueue<List<ActionRegistrationModel>>()
    client.protocol.asyncActionsModel.registerActions.advise(Lifetime.Eternal) { sent += it }
    client.appSession.service<BackendActionsRegistrationHost>()
    assertEquals(listOf("TestActionGroup", "TestRegisteredAction"), sent.poll(10, TimeUnit.SECONDS)!!.map { it.id }.sorted())

    val presentation = ActionManager.getInstance().getAction("TestRegisteredAction")!!.templatePresentation
    presentation.text = "Renamed"
    SwingUtilities.invokeAndWait {}
    assertEquals(listOf(ActionRegistrationModel("TestRegisteredAction", "Renamed", false)), sent.poll())

    Disposer.dispose(client.appSession)
    presentation.text = "Registered"
    SwingUtilities.invokeAndWait {}
    assertNull(sent.poll())
  }

  @Test
  fun `rearranged group keeps the children known by converter ids`() = RemoteClient("guest-rearrange").use { client ->
    client.appSession.service<BackendAsyncActionHost>()
    val model = client.protocol.asyncActionsModel
    runBlocking {
      val ids = model.getChildren.startSuspending(AsyncActionUpdateRequest("TestActionGroup", "")).map { it.id }
      assertEquals(2, ids.size)
      val response = model.rearrangeActions.startSuspending(AsyncActionRearrangeRequest("TestActionGroup", ids.reversed(), ""))
      assertEquals(ids, response.children.single().children.map { it.id })
    }
  }
}
