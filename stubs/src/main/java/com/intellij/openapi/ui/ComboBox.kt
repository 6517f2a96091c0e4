// Stand-in for the host IDE platform: a combo box.
package com.intellij.openapi.ui

import javax.swing.DefaultComboBoxModel
import javax.swing.JComboBox

open class ComboBox<T>(items: Collection<T>) : JComboBox<T>(DefaultComboBoxModel<T>().also { m -> items.forEach(m::addElement) })
