// Stand-in for the host IDE platform: a radio button.
package com.intellij.ui.components

import javax.swing.JRadioButton

open class JBRadioButton(text: String?) : JRadioButton(text)
