package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.util.Consumer
import com.intellij.util.Function
import java.awt.Font
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree

/** The content of a chooser popup: a list, table or tree, and what happens when the client chooses items. */
class BeListPopupContentProvider<T> private constructor(private val chooser: JComponent) : BePopupContentProvider() {
  constructor(list: JList<T>) : this(list as JComponent)
  constructor(table: JTable) : this(table as JComponent)
  constructor(tree: JTree) : this(tree as JComponent)

  private var itemChosenCallback: Consumer<in T>? = null
  private var itemsChosenCallback: Consumer<in Set<T>>? = null
  private var itemChosenRunnable: Runnable? = null
  private var filterAlwaysVisible = false

  fun setItemChosenCallBack(callback: Consumer<in T>) { itemChosenCallback = callback }
  fun setItemsChosenCallBack(callback: Consumer<in Set<T>>) { itemsChosenCallback = callback }
  fun setItemChosenRunnable(runnable: Runnable) { itemChosenRunnable = runnable }
  fun setFilterAlwaysVisible(state: Boolean) { filterAlwaysVisible = state }
  fun setFont(font: Font?) { chooser.font = font }

  /** Settings of the list that the host side does not use. */
  fun setNamerForFiltering(namer: Function<in T, String>?) {}
  fun setAutoSelectIfEmpty(autoSelect: Boolean) {}
  fun setShouldScrollToPreselectedValue(shouldScroll: Boolean) {}
  fun setItemSelectedCallback(callback: Consumer<in T?>?) {}
  fun setCloseOnEnter(closeOnEnter: Boolean) {}
  fun setAutoselectOnMove(autoselect: Boolean) {}

  /** A chooser popup is focusable and shows its filter field when asked. */
  override fun modifySettings(settings: BePopupSettings) {
    settings.focusable = true
    if (filterAlwaysVisible) settings.setSpeedSearchAlwaysShown(true)
  }

  override fun getInitialContent(): JComponent = chooser

  /** Tells the callbacks that the client chose [items]. */
  fun itemsChosen(items: List<T>) {
    itemChosenRunnable?.run()
    items.firstOrNull()?.let { itemChosenCallback?.consume(it) }
    itemsChosenCallback?.consume(items.toSet())
  }
}
