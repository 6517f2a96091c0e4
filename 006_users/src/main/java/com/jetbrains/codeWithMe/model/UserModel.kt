package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

/** The protocol model of a session's users and who follows whom. */
class UserModel {
  val users = ViewableMap<RdUserId, RdUserModel>()
  val userProperties = ViewableMap<RdUserId, RdUserProperties>()
  /** The users who follow this side's user, each under its own id. */
  val followers = ViewableMap<RdUserId, RdUserId>()
  val follow: IProperty<RdUserId?> = Property(null)
  val followingRequest = Signal<RdUserFollowingRequest>()
  val stopFollowingRequest = Signal<RdUserId>()
  val jumpTo = Signal<RdUserId>()
  val followingRetarget = Signal<RdFollowingRetarget>()
}
