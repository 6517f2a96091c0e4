// Stand-in for the host's UI models: an editable combo box: its editor control, its items and the selected index.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList

open class BeEditorComboBox(val editor: BeControl) : BeControlWithValidationOnProperty() {
  val values = ViewableList<BeControl>()
  val validationStyle = Property(ValidationStyle.Border)
  val selectedIndex = Property(-1)
}
