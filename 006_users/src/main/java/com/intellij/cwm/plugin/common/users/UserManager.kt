package com.intellij.cwm.plugin.common.users

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.IViewableMap
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rd.util.reactive.ViewableMap
import com.jetbrains.thinclient.unattendedHost.ThinClientUnattendedHostControlHost

/** The users of a project's session as this side sees them: whom this user follows and who follows this user. */
abstract class UserManager(val project: Project) : LifetimedService() {
  private val users = ViewableMap<RdUserId, ConnectableUser>()
  val connectableUsers: IViewableMap<RdUserId, ConnectableUser> get() = users
  val followersList = ViewableList<RdUserModel>()
  val leadProperty = Property<RdUserModel?>(null)
  val lead: IPropertyView<RdUserModel?> get() = leadProperty
  val me = Property<RdUserModel?>(null)
  val sessionEnabledProperty = Property(false)
  var recentLead: IPropertyView<RdUserModel?> = Property(null)
    private set

  /** Adds [user] until [lifetime] ends; it counts as connected once its properties say so. */
  fun registerUser(lifetime: Lifetime, user: RdUserModel) {
    val connectable = ConnectableUser(user, Property(false))
    users[user.userId] = connectable
    lifetime.onTermination { if (users[user.userId] === connectable) users.remove(user.userId) }
  }

  fun setRecentLead(lead: IPropertyView<RdUserModel?>) { recentLead = lead }

  open fun createUserActions(user: RdUserModel): List<AnAction> = listOf(object : AnAction(user.name) {
    override fun actionPerformed(e: AnActionEvent) = jumpTo(user)
  })

  /** An action that has the controlled host send [user] away from [session]. */
  fun createKickAction(session: ThinClientUnattendedHostControlHost.HostSession, user: RdUserModel): AnAction = object : AnAction(user.name) {
    override fun actionPerformed(e: AnActionEvent) = session.kick.fire(user.userId)
  }

  abstract fun jumpTo(user: RdUserModel)

  abstract fun getUserProperties(user: RdUserModel): RdUserProperties?
}
