package com.jetbrains.rdserver

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.jetbrains.rdserver.daemon.syntax.THighlighterIterator
import com.jetbrains.rdserver.daemon.syntax.calculateDiff
import com.jetbrains.rdserver.daemon.syntax.toList
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class HighlightersDiffTest {
  private class Item(val start: Int, val end: Int, val key: String)

  private class ListIterator(private val items: List<Item>) : THighlighterIterator<Item> {
    private var index = 0
    var disposed = false
    override fun atEnd() = index >= items.size
    override val start get() = items[index].start
    override val end get() = items[index].end
    override val current get() = items[index]
    override val textAttributesKeys get() = arrayOf(TextAttributesKey.createTextAttributesKey(items[index].key))
    override fun advance() { index++ }
    override fun dispose() { disposed = true }
  }

  @Test
  fun `diff reports only the highlighters that differ`() {
    val kept = Item(5, 30, "B")
    val changed = Item(40, 50, "C")
    val new = listOf(Item(0, 60, "X"), Item(5, 30, "B"), Item(40, 50, "D"))
    val (oldOnly, newOnly) = calculateDiff(ListIterator(listOf(kept, changed)), ListIterator(new))
    assertEquals(listOf(changed), oldOnly)
    assertEquals(listOf(new[0], new[2]), newOnly)
  }

  @Test
  fun `toList collects all and disposes`() {
    val items = listOf(Item(0, 1, "A"), Item(2, 3, "B"))
    val iterator = ListIterator(items)
    assertEquals(items, iterator.toList())
    assertTrue(iterator.disposed)
  }
}
