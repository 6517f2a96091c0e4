// Stand-in for the host's protocol models: a drag-and-drop the host is asked to carry out.
package com.jetbrains.rd.ide.model

abstract class RdDndAction(val targetId: Int, val actionType: RdDndActionType, val orderType: RdDndOrderType)
