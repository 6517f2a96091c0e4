/*
 * Declares the extension point for providers that build an ActionTimestampSet, either from a live
 * DataContext or from a model received over the protocol. The point's name is computed once, when
 * the companion object is initialised, by decodeName.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.ide.model.ActionTimestampSetModel

interface BackendActionTimestampProvider {
  fun createSet(dataContext: DataContext): ActionTimestampSet
  fun createSet(setModel: ActionTimestampSetModel): ActionTimestampSet

  companion object {
    val EP = ExtensionPointName<BackendActionTimestampProvider>(
      decodeName("", 47, intArrayOf(64, 9, 83, 23, 63, 19, 121))
    )

    // Each character is XOR-ed with the key and the table value for its position.
    private fun decodeName(encoded: String, key: Int, table: IntArray): String {
      val chars = encoded.toCharArray()
      for (index in chars.indices) {
        // index % table.size repeats the table for input longer than it.
        chars[index] = (chars[index].code xor (key xor table[index % table.size])).toChar()
      }
      // intern returns the canonical instance of the name.
      return String(chars).intern()
    }
  }
}
