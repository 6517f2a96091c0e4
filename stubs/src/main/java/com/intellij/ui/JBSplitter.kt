// Stand-in for the host IDE platform: a panel split in two parts.
package com.intellij.ui

import javax.swing.JSplitPane

open class JBSplitter @JvmOverloads constructor(vertical: Boolean = false) : JSplitPane(if (vertical) VERTICAL_SPLIT else HORIZONTAL_SPLIT)
