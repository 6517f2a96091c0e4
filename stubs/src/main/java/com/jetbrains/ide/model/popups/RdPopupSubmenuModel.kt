// Stand-in for the host's popup models: a submenu the client opened; its items run on the host.
package com.jetbrains.ide.model.popups

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Property

open class RdPopupSubmenuModel(val title: String?, val closeOnExecute: Boolean, val speedSearch: Boolean) {
  val items = Property(RdPopupMenuModelItems(emptyList(), 0, 0))
  val executeItem = RdCall<Int, Boolean>()
  val isPrepared = Property(false)
}
