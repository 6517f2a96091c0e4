// Stand-in for the host's UI DSL: margins and validation results of controls.
package com.jetbrains.rd.ui.bedsl.dsl.util

import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.ValidationStates

object BeMarginsBuilder {
  @JvmStatic fun margin(left: Int, top: Int, right: Int, bottom: Int) = BeMargin(left, top, right, bottom)
}

data class ValidationCheckResult(val message: String? = null, val states: ValidationStates = ValidationStates.validationPassed)
