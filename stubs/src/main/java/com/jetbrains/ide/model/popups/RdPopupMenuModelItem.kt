// Stand-in for the host's popup models: one item of a menu shown on a client.
package com.jetbrains.ide.model.popups

import com.jetbrains.ide.model.uiautomation.RichText
import com.jetbrains.rd.ide.model.IconModel

data class RdPopupMenuModelItem(
  val id: Int, val icon: IconModel?, val selectedIcon: IconModel?, val text: RichText, val shortcut: RichText?, val actionId: String?,
  val description: String?, val mnemonic: Char?, val isSeparator: Boolean, val isEnabled: Boolean, val hasSubmenu: Boolean, val isChecked: Boolean,
  val children: List<RdPopupMenuModelItem>, val kind: RdPopupMenuItemKind, val priority: RdPopupMenuItemPriority?,
  val properties: RdCustomizableIntentionActionProperties?,
)
