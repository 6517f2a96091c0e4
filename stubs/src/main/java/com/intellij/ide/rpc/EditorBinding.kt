// Stand-in for the host IDE platform: whether an editor is to be bound to its backend counterpart.
package com.intellij.ide.rpc

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key

/** Set on an editor whose document comes from the backend. */
@JvmField val BACKEND_DOCUMENT_KEY: Key<Boolean> = Key.create("rpc.backendDocument")

fun shouldBindToBackend(editor: Editor): Boolean = editor.getUserData(BACKEND_DOCUMENT_KEY) == true
