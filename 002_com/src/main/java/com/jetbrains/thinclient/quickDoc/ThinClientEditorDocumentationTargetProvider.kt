package com.jetbrains.thinclient.quickDoc

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.intellij.platform.backend.documentation.DocumentationTarget

/** Makes the documentation targets of a project's editors; each new target ends the previous one's lifetime. */
class ThinClientEditorDocumentationTargetProvider(val project: Project) : Disposable {
  private var current: LifetimeDefinition? = null

  val nextLifetime: Lifetime
    get() = synchronized(this) { current?.terminate(); LifetimeDefinition().also { current = it } }

  fun documentationTarget(editorId: TextControlId, offset: Int): DocumentationTarget = ThinClientDocumentationTarget(this, editorId, offset)

  override fun dispose() { synchronized(this) { current?.terminate() } }
}
