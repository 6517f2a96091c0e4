package com.jetbrains.codeWithMe.model

/** A user asks to be followed; [force] follows without asking. */
data class RdUserFollowingRequest(val userId: RdUserId, val force: Boolean)
