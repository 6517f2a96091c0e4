package com.jetbrains.thinclient

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.SaveAndSyncHandler
import com.intellij.ide.SaveAndSyncHandlerListener
import com.intellij.ide.logsUploader.LogProvider
import com.intellij.ide.rpc.BACKEND_DOCUMENT_KEY
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSessionImpl
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.ProjectImpl
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.util.ThreeState
import com.jetbrains.codeWithMe.model.SessionFingerprints
import com.jetbrains.codeWithMe.model.codeWithMeDiagnosticsModel
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.editor.getCrumbsSession
import com.jetbrains.rd.ide.model.*
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rdclient.client.FRONTEND_SESSION_KEY
import com.jetbrains.rdclient.document.TEXT_CONTROL_MODEL_KEY
import com.jetbrains.rdclient.editors.FrontendTextControlBindingPolicy
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.connection.SignalService
import com.jetbrains.thinclient.connection.model.SignalPayload
import com.jetbrains.thinclient.connection.solutionModel
import com.jetbrains.thinclient.document.listeners.FrontendSaveAllDocumentsListener
import com.jetbrains.thinclient.editors.breadcrumbs.CrumbActionHandler
import com.jetbrains.thinclient.editors.breadcrumbs.ThinClientBreadcrumbsCollector
import com.jetbrains.thinclient.editors.breadcrumbs.updateCrumbSession
import com.jetbrains.thinclient.quickDoc.ThinClientEditorDocumentationTargetProvider
import com.jetbrains.thinclient.session2.PageLoadTask
import com.jetbrains.thinclient.session2.ThinClientSession
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.event.ActionEvent
import java.nio.file.Files
import kotlin.io.path.createDirectories
import kotlin.io.path.writeText

class ThinClientJobsTest {
  private class TestEditor : UserDataHolderBase(), Editor

  @Test
  fun signalServiceDeliversFiredPayloads() {
    val received = mutableListOf<SignalPayload>()
    val lifetime = LifetimeDefinition()
    service<SignalService>().signal.advise(lifetime) { received += it }
    service<SignalService>().signal.fire(SignalPayload("a"))
    lifetime.terminate()
    service<SignalService>().signal.fire(SignalPayload("b"))
    assertEquals(listOf(SignalPayload("a")), received)
  }

  @Test
  fun editorBindingPolicyBindsBackendEditorsOnly() {
    val policy = FrontendTextControlBindingPolicy.EP_NAME.extensionList.single()
    val editor = TestEditor()
    assertEquals(ThreeState.UNSURE, policy.shouldBind(editor))
    editor.putUserData(BACKEND_DOCUMENT_KEY, true)
    assertEquals(ThreeState.YES, policy.shouldBind(editor))
  }

  @Test
  fun logProviderSplitsSessionFoldersByHostFingerprints() {
    val home = Files.createTempDirectory("logs")
    val current = home.resolve("20250101-100000").createDirectories()
    home.resolve("20250102-100000").createDirectories().resolve("sessions.json").writeText("[{\"fingerprint\":\"fp1\"}]")
    home.resolve("20250103-100000").createDirectories()
    home.resolve("notes").createDirectories()
    val project = ProjectImpl("p", null)
    project.solutionModel().codeWithMeDiagnosticsModel.getFingerprints.set { _, _ -> RdTask.fromResult(SessionFingerprints(listOf("fp1"))) }
    System.setProperty("idea.log.path", current.toString())
    try {
      val provider = LogProvider.EP.extensionList.single()
      val withHost = provider.getAdditionalLogFiles(project)
      assertEquals(listOf(home.resolve("20250102-100000")), withHost[0].files)
      assertEquals(setOf(current, home.resolve("20250103-100000")), withHost[1].files.toSet())
      val withoutHost = provider.getAdditionalLogFiles(null)
      assertEquals(listOf(current), withoutHost[0].files)
    }
    finally {
      System.clearProperty("idea.log.path")
    }
  }

  @Test
  fun documentationTargetShowsHighlightedBackendDocumentationAndFollowsLinks() {
    val project = ProjectImpl("doc", null)
    val model = project.solutionModel().getQuickDocHostModel()
    val session = QuickDocSession(QuickDocElementInfo("f", "file.kt", "<attr fg=\"#ff0000\">f</attr>()"))
    session.fetchInfoByLink.set { _, url -> RdTask.fromResult(QuickDocElementInfo(url, "other.kt", "linked")) }
    model.startQuickDocSession.set { _, request -> RdTask.fromResult(session.takeIf { request.offset == 7 }) }
    val provider = project.service<ThinClientEditorDocumentationTargetProvider>()
    val target = provider.documentationTarget(TextControlId("doc", 1), 7)
    assertEquals("<span style=\"color:#ff0000\">f</span>()", target.computeDocumentation()!!.toHtml())
    val linked = runBlocking { (target as com.jetbrains.thinclient.quickDoc.ThinClientDocumentationTarget).resolveLink("psi_element://g") }!!
    assertEquals("other.kt", linked.target.computePresentation().getLocationText())
    assertEquals("linked", linked.target.computeDocumentation()!!.toHtml())
  }

  @Test
  fun crumbSessionUpdateAndActionHandlerReachTheBackend() {
    val editor = TestEditor()
    updateCrumbSession(editor, 3)
    val model = TextControlModel(TextControlId("d", 1))
    editor.putUserData(TEXT_CONTROL_MODEL_KEY, model)
    updateCrumbSession(editor, 5)
    assertEquals(CrumbSession(5, 0), model.getCrumbsSession()!!.value)

    val action = CrumbAction("select")
    val events = mutableListOf<CrumbActionEvent>()
    action.actionExecute.set { _, event -> events += event; RdTask.fromResult(Unit) }
    val handler = CrumbActionHandler(action, ThinClientBreadcrumbsCollector.RdCrumb(ProjectImpl("c", null)), "select")
    handler.actionPerformed(ActionEvent(this, ActionEvent.ACTION_PERFORMED, "go", 0L, ActionEvent.SHIFT_MASK))
    handler.actionPerformed(null)
    assertEquals(listOf(CrumbActionEvent(ActionEvent.ACTION_PERFORMED, "go", 0, ActionEvent.SHIFT_MASK)), events)
  }

  @Test
  fun saveAndSyncListenersSendOnlyWhileTheMarkerIsSet() = runBlocking {
    val app = ApplicationManager.getApplication()
    val session = ClientAppSessionImpl(ClientId("frontend"), ClientType.LOCAL)
    app.putUserData(FRONTEND_SESSION_KEY, session)
    try {
      val publisher = app.messageBus.syncPublisher(SaveAndSyncHandlerListener.TOPIC)
      val sent = FrontendAsyncRequestExecutor.getInstance(session).sent
      publisher.beforeRefresh()
      publisher.beforeSave(SaveAndSyncHandler.SaveTask(forceSavingAllSettings = true), false)
      assertTrue(sent.isEmpty())
      FrontendSaveAllDocumentsListener.setSaveMarker(Any())
      publisher.beforeSave(SaveAndSyncHandler.SaveTask(forceSavingAllSettings = true), false)
      assertEquals(listOf<RdRequest>(RdSaveSettingsRequest(true, false)), sent)
    }
    finally {
      FrontendSaveAllDocumentsListener.setSaveMarker(null)
      app.putUserData(FRONTEND_SESSION_KEY, null)
    }
  }

  @Test
  fun pageLoadTaskLoadsThePageWithItsFeatures() = runBlocking {
    val session = ThinClientSession(listOf(listOf("a"), listOf("b", "c")))
    PageLoadTask(session, 1, "https://host/page").invoke(this)
    assertEquals(listOf(1), session.loadedPages)
    assertEquals(listOf("https://host/page" to listOf("b", "c")), session.startedLoads)
  }
}
