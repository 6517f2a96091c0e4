/*
 * Builds a Swing list model of the text drawn on a frontend component's panel during one forced
 * repaint. The constructor subscribes a renderer listener under its own lifetime and terminates
 * that lifetime from the callback passed to the repaint request, so draws after that callback add
 * nothing.
 */
package com.jetbrains.thinclient.lux.actions

import com.jetbrains.rd.ide.model.LxDrawOperation
import com.jetbrains.rd.ide.model.LxDrawTextCommand
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.lux.holders.LuxFrontendComponentHolder
import com.jetbrains.thinclient.lux.rendering.LuxRendererListener
import javax.swing.AbstractListModel

class LuxTextListModel(holder : LuxFrontendComponentHolder) : AbstractListModel<String>() {
  private val allText : MutableList<String> = mutableListOf()

  init {
    // Collects the non-blank text of every text draw command until the forced repaint completes
    val listener = object : LuxRendererListener {
      override fun afterDrawOperationAppliedOnBuffer(operation: LxDrawOperation) {
        val drawTextOperation = operation.command as? LxDrawTextCommand ?: return
        val text = drawTextOperation.text.trim()
        if (text.isEmpty()) return

        allText.add(text)
        // Announces only the new last row, so earlier indices never shift.
        fireIntervalAdded(this@LuxTextListModel, allText.size - 1, allText.size - 1)
      }
    }
    val lifetimeDef = LifetimeDefinition()
    holder.panel.addRendererListener(lifetimeDef, listener)
    // Must follow the subscription, or draws from this repaint could be missed.
    holder.panel.forceHostToRepaint { lifetimeDef.terminate() }
  }

  override fun getSize(): Int {
    return allText.size
  }

  override fun getElementAt(index: Int): String {
    return allText[index]
  }

}
