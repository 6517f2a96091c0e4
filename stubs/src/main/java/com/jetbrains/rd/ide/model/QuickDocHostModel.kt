// Stand-in for the host's protocol models: quick documentation and hover tooltips a client asks the host for.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall

class QuickDocHostModel {
  val startQuickDocSession = RdCall<SessionRequest, QuickDocSession?>()
  val calcHoverTooltip = RdCall<HoverTooltipRequest, HoverTooltip?>()
}

val Solution.quickDocHostModel: QuickDocHostModel
  get() = getOrCreateExtension(QuickDocHostModel::class.java) { QuickDocHostModel() }

@JvmName("quickDocHostModelOf")
fun Solution.getQuickDocHostModel(): QuickDocHostModel = quickDocHostModel
