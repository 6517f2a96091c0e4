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

  var itemChosenCallback: Consumer<in T>? = null; private set
  var itemsChosenCallback: Consumer<in Set<T>>? = null; private set
  var itemChosenRunnable: Runnable? = null; private set
  var itemSelectedCallback: Consumer<in T?>? = null; private set
  var namer: Function<in T, String>? = null; private set
  var filterAlwaysVisible = false; private set
  var autoSelectIfEmpty = true; private set
  var shouldScrollToPreselectedValue = false; private set
  var closeOnEnter = true; private set
  var autoselectOnMove = true; private set

  fun setItemChosenCallBack(callback: Consumer<in T>) { itemChosenCallback = callback }
  fun setItemsChosenCallBack(callback: Consumer<in Set<T>>) { itemsChosenCallback = callback }
  fun setItemChosenRunnable(runnable: Runnable) { itemChosenRunnable = runnable }
  fun setNamerForFiltering(namer: Function<in T, String>?) { this.namer = namer }
  fun setFilterAlwaysVisible(state: Boolean) { filterAlwaysVisible = state }
  fun setAutoSelectIfEmpty(autoSelect: Boolean) { autoSelectIfEmpty = autoSelect }
  fun setShouldScrollToPreselectedValue(shouldScroll: Boolean) { shouldScrollToPreselectedValue = shouldScroll }
  fun setItemSelectedCallback(callback: Consumer<in T?>?) { itemSelectedCallback = callback }
  fun setFont(font: Font?) { chooser.font = font }
  fun setCloseOnEnter(closeOnEnter: Boolean) { this.closeOnEnter = closeOnEnter }
  fun setAutoselectOnMove(autoselect: Boolean) { autoselectOnMove = autoselect }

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
