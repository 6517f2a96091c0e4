/*
 * Shows quick documentation in a frontend editor by asking a host, through the project's protocol
 * model, to start a quick-doc session for an editor id and offset, then turning the returned
 * element info into HTML. A target either starts with only the editor and offset, opening its
 * session lazily on first need, or comes from link resolution already holding a lifetime, session
 * and element info. The session request runs at most once, in a lazy deferred on the IO
 * dispatcher, and documentation, location text and link resolution all read from that single
 * session. The target serves as its own pointer.
 */
package com.jetbrains.thinclient.quickDoc

import com.intellij.model.Pointer
import com.intellij.openapi.editor.markup.TextAttributes
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.LinkResolveResult
import com.intellij.platform.backend.presentation.TargetPresentation
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.getQuickDocHostModel
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdclient.client.getFrontendProjectSession
import com.jetbrains.rdclient.client.getProtocolModel
import com.jetbrains.rdclient.ui.RichTextHtmlUtils
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import java.awt.Color
import javax.swing.Icon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class ThinClientDocumentationTarget(
  private val provider: ThinClientEditorDocumentationTargetProvider,
  private val editorId: TextControlId,
  private val offset: Int,
  private val initialLifetime: Lifetime? = null,
  private val initialSession: QuickDocSession? = null,
  private val initialElementInfo: QuickDocElementInfo? = null
) : DocumentationTarget, Pointer<ThinClientDocumentationTarget> {

  /**
   * Runs the session request off the caller's thread; nothing is launched here because the
   * deferred below starts lazily.
   */
  private val scope = CoroutineScope(Dispatchers.IO)
  /**
   * Taken from the provider only when no initial lifetime was passed, and read at most once after
   * that.
   */
  private val newLifetime by lazy {
    provider.nextLifetime
  }

  /**
   * Starts on the first await, and every later await shares the same request. It also stores the
   * session's initial info so the presentation can show a location without suspending.
   */
  private val quickDocSessionAsync: Deferred<QuickDocSession?> = scope.async(start = CoroutineStart.LAZY) {
    val sessionRequest = SessionRequest(editorId, offset)
    val quickDocHostModel = provider.project.getFrontendProjectSession().getProtocolModel().getQuickDocHostModel()
    val session = quickDocHostModel.startQuickDocSession.startSuspending(lifetime, sessionRequest)
    computedQuickDocInfo = session?.initialInfo
    session
  }

  /**
   * Stays null until the deferred finishes, so a presentation built before then shows no location.
   */
  private var computedQuickDocInfo: QuickDocElementInfo? = null

  /**
   * Bounds every host request this target makes, and targets created from links reuse the parent's
   * lifetime.
   */
  val lifetime: Lifetime
    get() = initialLifetime ?: newLifetime

  override fun createPointer(): Pointer<out DocumentationTarget> = this
  override fun dereference() = this

  private suspend fun tryGetOrCreateQuickDocSession(): QuickDocSession? {
    // Once the lifetime has ended, returns null without sending a request. A session passed in
    // skips the host call entirely.
    if (lifetime.isNotAlive) return null
    return initialSession ?: quickDocSessionAsync.await()
  }

  private suspend fun tryGetOrCreateQuickDocElementInfo(): QuickDocElementInfo? {
    // Info passed in from a resolved link takes priority, so such targets never open a session of
    // their own.
    if (initialElementInfo != null) return initialElementInfo
    val quickDocSession = tryGetOrCreateQuickDocSession() ?: return null
    return quickDocSession.initialInfo
  }

  override fun computePresentation(): TargetPresentation {
    return object : TargetPresentation {

      override fun getBackgroundColor(): Color? = null
      override fun getIcon(): Icon? = null
      override fun getPresentableText(): String = PlatformFrontendSplitBundle.message("")
      override fun getPresentableTextAttributes(): TextAttributes? = null
      override fun getContainerText(): String? = null
      override fun getContainerTextAttributes(): TextAttributes? = null
      /**
       * Uses the passed-in info first and the session's info second. It is null if neither is
       * available yet.
       */
      override fun getLocationText(): String? = (initialElementInfo ?: computedQuickDocInfo)?.locationText
      override fun getLocationIcon(): Icon? = (initialElementInfo ?: computedQuickDocInfo)?.locationIcon?.fromModel()
    }
  }

  override fun computeDocumentation(): DocumentationResult = DocumentationResult.asyncDocumentation {
    // If any step yields nothing (no info, no description, or highlighting returns null), the
    // result is a null document rather than an error.
    val quickDocElementInfo = tryGetOrCreateQuickDocElementInfo() ?: return@asyncDocumentation null
    val descriptionHtml = quickDocElementInfo.descriptionHtml ?: return@asyncDocumentation null
    val htmlToProject = RichTextHtmlUtils.highlightAttributedParts(descriptionHtml) ?: return@asyncDocumentation null
    return@asyncDocumentation DocumentationResult.documentation(htmlToProject)
  }

  suspend fun resolveLink(url: String): LinkResolveResult? {
    val quickDocSession = tryGetOrCreateQuickDocSession() ?: return null
    // Resolves the link inside the existing session. The new target keeps this editor, offset,
    // lifetime and session, and carries the fetched info as its initial info.
    val link = quickDocSession.fetchInfoByLink.startSuspending(lifetime, url)
    @Suppress("RemoveExplicitTypeArguments")
    return LinkResolveResult.resolvedTarget<ThinClientDocumentationTarget>(ThinClientDocumentationTarget(provider, editorId, offset, lifetime, quickDocSession, link))
  }
}
