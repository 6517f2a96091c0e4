package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.jetbrains.rd.actions.DynamicActionsIdHolder
import com.jetbrains.rd.ide.model.ActionRegistrationModel

/** Turns host actions into the models a client registers them by. */
class BackendActionConverter(private val session: ClientAppSession) {
  /** [place]: the UI place the actions are shown in. */
  class Options(val place: String = "")

  fun createModel(action: AnAction, options: Options): ActionRegistrationModel? {
    val id = BackendActionIdProvider.getId(action, session) ?: session.service<DynamicActionsIdHolder>().getOrCreateId(action)
    return ActionRegistrationModel(id, action.templatePresentation.text ?: action.templateText, action is ActionGroup)
  }
}
