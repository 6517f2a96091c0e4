package com.jetbrains.thinclient.lux

import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.LxDrawOperation
import com.jetbrains.rd.ide.model.LxDrawTextCommand
import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.lux.actions.LuxEventModelListener
import com.jetbrains.thinclient.lux.actions.LuxInspectorDialog
import com.jetbrains.thinclient.lux.actions.LuxSelectedComponentPredicate
import com.jetbrains.thinclient.lux.actions.LuxTextListModel
import com.jetbrains.thinclient.lux.holders.LuxFrontendComponentHolder
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import javax.swing.DefaultListModel
import javax.swing.event.ListDataEvent
import javax.swing.event.ListDataListener

class LuxInspectorTest {
  private fun text(s: String) = LxDrawOperation(LxDrawTextCommand(s, 0, 10))

  @Test
  fun textListModelCollectsTextDrawnDuringTheForcedRepaint() {
    val model = LxPanel(1, "panel")
    val repaint = RdTask<Unit>()
    model.requestRepaint.set { _, _ -> model.graphics.operations.fire(listOf(text(" OK "), text("  "))); repaint }
    val holder = LuxFrontendComponentHolder(LuxFrontendPanel(LifetimeDefinition(), model))
    val list = LuxTextListModel(holder)
    val events = mutableListOf<ListDataEvent>()
    list.addListDataListener(object : ListDataListener {
      override fun intervalAdded(e: ListDataEvent) { events += e }
      override fun intervalRemoved(e: ListDataEvent) {}
      override fun contentsChanged(e: ListDataEvent) {}
    })
    model.graphics.operations.fire(listOf(text("Cancel")))
    repaint.set(Unit)
    model.graphics.operations.fire(listOf(text("after")))
    assertEquals(listOf("OK", "Cancel"), (0 until list.size).map { list.getElementAt(it) })
    assertSame(list, events.single().source)
    assertEquals(1, events.single().index0)
  }

  @Test
  fun selectedComponentPredicateFollowsTheInspectorSelection() {
    val dialog = LuxInspectorDialog()
    val predicate = LuxSelectedComponentPredicate(dialog)
    val values = mutableListOf<Boolean>()
    predicate.addListener { values += it }
    dialog.selectedComponent.set(LuxFrontendComponentHolder(LuxFrontendPanel(LifetimeDefinition(), LxPanel(2, "p"))))
    dialog.selectedComponent.set(null)
    assertEquals(listOf(true, false), values)
  }

  @Test
  fun eventModelListenerListsSentEvents() {
    val synchronizer = LuxEventSynchronizer()
    val events = DefaultListModel<LxEvent>()
    synchronizer.addListener(LifetimeDefinition(), LuxEventModelListener(events))
    synchronizer.sendEvent(LxEvent(3, "click"))
    assertEquals(listOf(LxEvent(3, "click")), events.elements().toList())
  }
}
