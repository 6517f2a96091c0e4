// Stand-in for the host's UI models: a combo box: its items and the selected one.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList

open class BeComboBox(items: List<BeControl>, selected: BeControl?) : BeControlWithValidationOnProperty() {
  val items = ViewableList(items.toMutableList())
  val selected = Property(selected)
}
