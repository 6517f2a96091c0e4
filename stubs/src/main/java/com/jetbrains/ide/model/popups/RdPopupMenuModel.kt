// Stand-in for the host's popup models: a menu shown on a client; executing and previewing items run on the host.
package com.jetbrains.ide.model.popups

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Property

open class RdPopupMenuModel(items: List<RdPopupMenuModelItem>, val context: RdDefaultPopupWindowContext, val title: String?,
                            val closeOnExecute: Boolean, val speedSearch: Boolean) {
  val items = Property(RdPopupMenuModelItems(items, 0, 0))
  val executeItem = RdCall<Int, Boolean>()
  val previewItem = RdCall<Int, RdIntentionPreviewInfo?>()
  val expandSubmenu = Property<RdExpandSubmenuRequest?>(null)
  val isPrepared = Property(false)
}
