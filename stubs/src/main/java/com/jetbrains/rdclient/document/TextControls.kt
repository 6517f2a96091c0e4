// Stand-in for the host's client layer: the backend text control an editor is bound to.
package com.jetbrains.rdclient.document

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key
import com.jetbrains.rd.ide.model.TextControlModel

/** Set on an editor when it is bound to a backend text control. */
@JvmField val TEXT_CONTROL_MODEL_KEY: Key<TextControlModel> = Key.create("rdclient.textControlModel")

fun Editor.getTextControlModel(): TextControlModel? = getUserData(TEXT_CONTROL_MODEL_KEY)
