/*
 * Callable job that fires its fixed list of registration models in one registerActions signal,
 * even when the list is empty.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionsModel

internal class SendActionRegistryJob(
  private val actionsModel: AsyncActionsModel,
  private val models: List<ActionRegistrationModel>,
) {
  operator fun invoke() {
    actionsModel.registerActions.fire(models)
  }

}
