/*
 * Starts loading one session page when invoked as a suspending function, taking that index's
 * features and the URL, then reports diagnostics if a session context is active.
 */
package com.jetbrains.thinclient.session2

import com.intellij.ide.context.SessionContext
import kotlinx.coroutines.CoroutineScope

internal class PageLoadTask(private val session: ThinClientSession, private val index: Int, private val url: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Diagnostics.strings()
        val features = session.featuresAt(index)
        // The lambda passes the index captured at construction to loadPageAt, which calls
        // session.loadPage.
        ThinClientSession.startPageLoad(session, features, url) { loadPageAt(session, index) }
        // Reports only while a session context is active
        val ctx = SessionContext.current()
        if (ctx !== null) { Diagnostics.report(arrayOfNulls<String>(4)) }
    }

    companion object {
        private fun loadPageAt(session: ThinClientSession, index: Int) {
            session.loadPage(index)
        }
    }
}
