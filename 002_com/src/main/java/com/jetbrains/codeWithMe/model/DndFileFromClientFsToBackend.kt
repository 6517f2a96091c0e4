package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.RdDndAction
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rdserver.clipboard.RemoteFileAddress

/** Files of the client's file system dropped onto a node of a host project view. */
class DndFileFromClientFsToBackend(val files: List<RemoteFileAddress>, targetId: Int, actionType: RdDndActionType,
                                   orderType: RdDndOrderType) : RdDndAction(targetId, actionType, orderType)
