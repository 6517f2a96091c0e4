// Stand-in for the host IDE platform: the event an action is invoked with.
package com.intellij.openapi.actionSystem

open class AnActionEvent @JvmOverloads constructor(@get:JvmName("dataContextOf") val dataContext: DataContext, val place: String,
                                                   @get:JvmName("presentationOf") val presentation: Presentation = Presentation()) {
  fun getPresentation(): Presentation = presentation
  fun getDataContext(): DataContext = dataContext

  /** The input event that invoked the action, if any. */
  var inputEvent: java.awt.event.InputEvent? = null

  val actionManager: ActionManager get() = ActionManager.getInstance()

  companion object {
    @JvmStatic fun createEvent(dataContext: DataContext, presentation: Presentation?, place: String, uiKind: ActionUiKind,
                               event: java.awt.event.InputEvent?): AnActionEvent =
      AnActionEvent(dataContext, place, presentation ?: Presentation()).also { it.inputEvent = event }
  }
  fun <T> getData(key: DataKey<T>): T? = dataContext.getData(key)
}
