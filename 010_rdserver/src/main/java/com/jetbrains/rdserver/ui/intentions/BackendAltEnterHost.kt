package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.intention.impl.CachedIntentions
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.editor.Editor
import com.jetbrains.ide.model.popups.RdPopupMenuModel
import com.jetbrains.rd.util.lifetime.Lifetime

/** Builds the Alt+Enter menu of one client's editor. */
class BackendAltEnterHost(private val session: ClientProjectSession) {
  fun createMenu(lifetime: Lifetime, editor: Editor, cachedIntentions: CachedIntentions): RdPopupMenuModel =
    AltEnterMenu(session, editor).createModel(lifetime, cachedIntentions)
}
