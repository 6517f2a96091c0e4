package com.jetbrains.rdserver.daemon

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import java.util.concurrent.CopyOnWriteArrayList

/** Sends the highlighting (markup) of a document or an editor to a client. */
interface MarkupContributor {
  /** Sends the current markup again, after the client's copy was rebuilt. */
  fun recoverMarkupState()
}

/** The markup contributors of one client, per document (in a project) and per editor. */
class BackendMarkupHost {
  private val documentContributors = CopyOnWriteArrayList<Triple<Document, Project, MarkupContributor>>()
  private val editorContributors = CopyOnWriteArrayList<Pair<Editor, MarkupContributor>>()

  fun getContributor(document: Document, project: Project): MarkupContributor? =
    documentContributors.firstOrNull { it.first == document && it.second == project }?.third

  fun getContributor(editor: Editor): MarkupContributor? = editorContributors.firstOrNull { it.first == editor }?.second

  companion object {
    fun getInstance(session: ClientAppSession): BackendMarkupHost = session.service()
  }
}
