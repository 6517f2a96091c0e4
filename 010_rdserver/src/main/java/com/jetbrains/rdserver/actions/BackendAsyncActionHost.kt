package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.rd.util.setSuspendPreserveClientId
import com.jetbrains.rd.actions.toModel
import com.jetbrains.rd.ide.model.ActionIdAndPresentationModel
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionGroupExpandResponse
import com.jetbrains.rd.ide.model.AsyncActionRearrangeRequest
import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest
import com.jetbrains.rd.ide.model.AsyncActionsModel
import com.jetbrains.rd.ide.model.GroupIdAndChildrenModel
import com.jetbrains.rd.ide.model.PresentationModel
import com.jetbrains.rd.ide.model.asyncActionsModel
import com.jetbrains.rdserver.core.protocol
import kotlinx.coroutines.coroutineScope

/** Answers a client's questions about host actions: their children, presentation, and expanded groups. */
class BackendAsyncActionHost(private val session: ClientAppSession) {
  private val options = BackendActionConverter.Options()
  private val converter get() = session.service<BackendActionsRegistrationHost>().converter

  init { bindWithModel(session.protocol.asyncActionsModel) }

  fun bindWithModel(model: AsyncActionsModel) {
    model.getChildren.setSuspendPreserveClientId { _, request -> coroutineScope { BackendAsyncActionHostBindWithModel1_1(this@BackendAsyncActionHost, request)(this) } }
    model.updateAction.setSuspendPreserveClientId { _, request -> coroutineScope { BackendAsyncActionHostBindWithModel2_1(this@BackendAsyncActionHost, request)(this) } }
    model.expandGroup.setSuspendPreserveClientId { _, request -> coroutineScope { BackendAsyncActionHostBindWithModel3_1(this@BackendAsyncActionHost, request)(this) } }
    model.rearrangeActions.setSuspendPreserveClientId { _, request -> coroutineScope { BackendAsyncActionHostBindWithModel4_1(this@BackendAsyncActionHost, request)(this) } }
  }

  suspend fun getChildren(request: AsyncActionUpdateRequest): List<ActionRegistrationModel> =
    visibleChildren(group(request.actionId), request.place).mapNotNull { converter.createModel(it.first, options) }

  suspend fun updateAction(request: AsyncActionUpdateRequest): PresentationModel =
    action(request.actionId).let { update(it, request.place).toModel(it) }

  suspend fun expandGroup(request: AsyncActionUpdateRequest): AsyncActionGroupExpandResponse =
    expand(request.actionId, visibleChildren(group(request.actionId), request.place))

  /** The requested children in the order their group holds them. */
  suspend fun rearrangeActions(request: AsyncActionRearrangeRequest): AsyncActionGroupExpandResponse {
    val children = visibleChildren(group(request.groupId), request.place)
      .filter { converter.createModel(it.first, options)?.id in request.childIds }
    return expand(request.groupId, children)
  }

  /** The children that have a model, each with the presentation its update gave. */
  private fun expand(groupId: String, children: List<Pair<AnAction, Presentation>>): AsyncActionGroupExpandResponse {
    val converted = children.mapNotNull { (action, presentation) -> converter.createModel(action, options)?.let { Triple(action, presentation, it) } }
    val presentations = converted.map { (action, presentation, model) -> ActionIdAndPresentationModel(model.id, presentation.toModel(action)) }
    return AsyncActionGroupExpandResponse(presentations, listOf(GroupIdAndChildrenModel(groupId, converted.map { it.third })))
  }

  private fun action(id: String): AnAction = ActionManager.getInstance().getAction(id) ?: error("no action $id")

  private fun group(id: String): ActionGroup = action(id) as? ActionGroup ?: error("action $id is not a group")

  private fun update(action: AnAction, place: String): Presentation =
    action.templatePresentation.clone().also { action.update(AnActionEvent(DataContext.EMPTY_CONTEXT, place, it)) }

  /** The children whose update leaves them visible, with that presentation. */
  private fun visibleChildren(group: ActionGroup, place: String): List<Pair<AnAction, Presentation>> =
    group.getChildren(AnActionEvent(DataContext.EMPTY_CONTEXT, place)).map { it to update(it, place) }.filter { it.second.isVisible }
}
