package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.notification.Notifications
import com.intellij.openapi.components.service
import com.intellij.openapi.vfs.VirtualFileCustomDataProvider
import com.jetbrains.codeWithMe.model.ClientNotificationModel
import com.jetbrains.codeWithMe.model.VirtualFileExtraDataHolder
import com.jetbrains.codeWithMe.model.asyncRequestsModel
import com.jetbrains.codeWithMe.model.clientNotificationsModel
import com.jetbrains.codeWithMe.model.virtualFilesExtrasModel
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.platform.codeWithMe.portForwarding.Suggestion
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.actions.timestamps.SuggestionTimestamp
import com.jetbrains.rdserver.portForwarding.utils.PortForwardingSessionUtils
import com.jetbrains.rdserver.requests.BackendAsyncRequestExecutor
import com.jetbrains.rdserver.vfs.BackendVirtualFileExtrasHost
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.util.UUID

class SessionJobsTest {
  @Test
  fun `guest notification for a project goes to the client, local one stays`() = RemoteClient("guest-n").use { client ->
    val received = ArrayList<ClientNotificationModel>()
    client.protocol.clientNotificationsModel.showNotification.advise(Lifetime.Eternal) { received += it }
    val forGuest = Notification("g", "title", "text", NotificationType.WARNING)
    ClientId.withClientId(client.appSession.clientId) { Notifications.Bus.notify(forGuest, client.projectSession.project) }
    assertEquals(listOf(ClientNotificationModel("g", "title", "text", "WARNING")), received)
    assertTrue(forGuest !in Notifications.Bus.shown)

    val local = Notification("g", "local", "text", NotificationType.INFORMATION)
    Notifications.Bus.notify(local)
    assertTrue(local in Notifications.Bus.shown)
    assertEquals(1, received.size)
  }

  @Test
  fun `file extra data is sent to the client`() = RemoteClient("guest-f").use { client ->
    val received = ArrayList<VirtualFileExtraDataHolder>()
    client.solution.virtualFilesExtrasModel.sendExtraData.advise(Lifetime.Eternal) { received += it }
    val provider = object : VirtualFileCustomDataProvider<String> { override val id = "prov" }
    client.projectSession.service<BackendVirtualFileExtrasHost>().syncFileData(provider, RdFileId(7), "{}")
    assertEquals(listOf(VirtualFileExtraDataHolder("prov", RdFileId(7), "{}")), received)
  }

  @Test
  fun `client call starts a new retry generation`() = RemoteClient("guest-r").use { client ->
    val executor = client.appSession.service<BackendAsyncRequestExecutor>()
    runBlocking {
      client.protocol.asyncRequestsModel.incrementRetryGeneration.startSuspending(Unit)
      client.protocol.asyncRequestsModel.incrementRetryGeneration.startSuspending(Unit)
    }
    assertEquals(2, executor.globalRetryTimestamp.generation)
  }

  @Test
  fun `suggestion timestamp gives the suggestion of its id`() {
    val id = UUID.randomUUID()
    val suggestion = object : Suggestion { override val portNumber = 8080 }
    PortForwardingSessionUtils.sessionsMap[id] = suggestion
    assertSame(suggestion, SuggestionTimestamp(id).getData())
    assertNull(SuggestionTimestamp(UUID.randomUUID()).getData())
  }
}
