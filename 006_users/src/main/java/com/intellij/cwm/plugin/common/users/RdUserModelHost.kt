package com.intellij.cwm.plugin.common.users

import com.intellij.codeWithMe.ClientId
import com.jetbrains.codeWithMe.model.RdUserModel

/** True for the user of the host. */
val RdUserModel.isHost: Boolean get() = userId.clientIdValue == ClientId.localId.value
