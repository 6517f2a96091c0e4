package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.RdDndAction
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType

/** Nodes of a project view dragged onto another node of the same view. */
class DndItemsInsideSelf(val ids: List<Int>, targetId: Int, actionType: RdDndActionType, orderType: RdDndOrderType) :
  RdDndAction(targetId, actionType, orderType)
