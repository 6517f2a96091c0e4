// Stand-in for the host's UI models: an editable text field on a client, with its validation result.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

open class BeTextBox : BeControl() {
  val text = Property("")
  val validationResult = Property(ValidationResult(ValidationStates.validationPassed))
}
