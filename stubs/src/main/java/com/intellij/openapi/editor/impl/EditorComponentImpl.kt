// Stand-in for the host IDE platform: the Swing component an editor paints in.
package com.intellij.openapi.editor.impl

import javax.swing.JComponent

open class EditorComponentImpl(val editor: EditorImpl) : JComponent()
