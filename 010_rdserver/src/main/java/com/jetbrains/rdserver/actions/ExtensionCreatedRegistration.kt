/*
 * Callable wrapper that, from a coroutine, has the host send its action registry over the given
 * model.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.AsyncActionsModel

internal class ExtensionCreatedRegistration(
  private val host: BackendActionsRegistrationHost,
  private val model: AsyncActionsModel,
) {
  suspend operator fun invoke() {
    host.sendActionRegistry(model)
  }

}
