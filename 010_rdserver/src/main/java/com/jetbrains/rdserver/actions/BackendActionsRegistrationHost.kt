package com.jetbrains.rdserver.actions

import com.intellij.ide.plugins.PluginDescriptors
import com.intellij.openapi.Disposable
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.AsyncActionsModel
import com.jetbrains.rd.ide.model.asyncActionsModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.protocol
import kotlinx.coroutines.launch

/** Registers the host's actions on a client once its actions model exists, and again each one whose presentation changes. */
class BackendActionsRegistrationHost(private val session: ClientAppSession) : Disposable {
  val converter = BackendActionConverter(session)
  private val options = BackendActionConverter.Options()
  private val lifetime = LifetimeDefinition()

  init {
    val model = session.protocol.asyncActionsModel
    lifetime.coroutineScope.launch { ExtensionCreatedRegistration(this@BackendActionsRegistrationHost, model)() }
  }

  suspend fun sendActionRegistry(model: AsyncActionsModel) {
    val actions = PluginDescriptors.extensions("action")
      .mapNotNull { r -> r["id"]?.let { ActionManager.getInstance().getAction(it) } }
    for (action in actions) {
      val listener = ActionRegistrationChangeListener(this, action, options, model)
      lifetime.bracketIfAlive({ action.templatePresentation.addPropertyChangeListener(listener) },
                              { action.templatePresentation.removePropertyChangeListener(listener) })
    }
    SendActionRegistryJob(model, actions.mapNotNull { converter.createModel(it, options) })()
  }

  override fun dispose() { lifetime.terminate() }
}
