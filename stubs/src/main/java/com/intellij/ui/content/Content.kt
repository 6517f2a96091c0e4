// Stand-in for the host IDE platform: one tab of a tool window.
package com.intellij.ui.content

import com.intellij.openapi.Disposable
import javax.swing.JComponent

/** What the tab holds is registered with `Disposer` under it and released when it is disposed. */
open class Content(val component: JComponent?, var displayName: String?) : Disposable {
  override fun dispose() {}
}
