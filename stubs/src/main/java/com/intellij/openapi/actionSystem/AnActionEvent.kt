// Stand-in for the host IDE platform: the event an action is invoked with.
package com.intellij.openapi.actionSystem

open class AnActionEvent @JvmOverloads constructor(val dataContext: DataContext, val place: String,
                                                   @get:JvmName("presentationOf") val presentation: Presentation = Presentation()) {
  fun getPresentation(): Presentation = presentation
  fun <T> getData(key: DataKey<T>): T? = dataContext.getData(key)
}
