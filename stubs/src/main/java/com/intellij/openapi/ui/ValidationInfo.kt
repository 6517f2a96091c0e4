// Stand-in for the host IDE platform: why an input is not valid, and which component holds it.
package com.intellij.openapi.ui

import javax.swing.JComponent

data class ValidationInfo @JvmOverloads constructor(val message: String, val component: JComponent? = null)
