// Stand-in for the host IDE platform: listens to contents added, removed and selected.
package com.intellij.ui.content

interface ContentManagerListener {
  fun contentAdded(content: Content) {}
  fun contentRemoved(content: Content) {}
  fun selectionChanged(content: Content) {}
}
