// Stand-in for the host IDE platform: a component that shows a text when empty.
package com.intellij.util.ui

interface ComponentWithEmptyText {
  val emptyText: StatusText
}
