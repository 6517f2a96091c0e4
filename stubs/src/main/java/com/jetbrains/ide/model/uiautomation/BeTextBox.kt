// Stand-in for the host's UI models: an editable text field on a client, with its validation result.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

open class BeTextBox : BeControlWithValidationOnProperty() {
  val text = Property("")
  val validationStyle = Property(ValidationStyle.Border)
}
