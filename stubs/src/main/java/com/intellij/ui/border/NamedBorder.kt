// Stand-in for the host IDE platform: a border known by a name (its insets come from the theme).
package com.intellij.ui.border

import java.awt.Insets
import javax.swing.border.EmptyBorder

open class NamedBorder(val name: String, insets: Insets) : EmptyBorder(insets)
