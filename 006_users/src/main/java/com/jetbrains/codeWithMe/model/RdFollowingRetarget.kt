package com.jetbrains.codeWithMe.model

/** Following [fromUser] now means following [toUser], whom [fromUser] follows. */
data class RdFollowingRetarget(val fromUser: RdUserModel, val toUser: RdUserModel)
