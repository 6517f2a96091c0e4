package com.jetbrains.codeWithMe.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

/** A host settings page as the client lists it. */
data class ConfigurableInfo(val id: String, val displayName: String, val description: String?, val children: List<Any>?,
                            val parentId: String?, val isTopComponentProvider: Boolean, val weight: Int, val projectId: String?,
                            val className: String)

/** A child page named on a page without content of its own. */
data class ConfigurableChild(val displayName: String, val id: String)

/** The settings session of a client: the models of the pages it shows, by page id. */
class RemoteSettingsSession {
  val configurablesModels = ViewableMap<String, ConfigurableModel>()
}

/** One shown page: its state on the host and the requests for its content. */
class ConfigurableModel(val id: String) {
  val isModified = Property(false)
  val checkIsModified = Signal<Unit>()
  val apply = Signal<Unit>()
  val reset = Signal<Unit>()
  val contentComponent = Property<ConfigurableComponent?>(null)
  val topComponentModel = Property<TopComponentModel?>(null)
}

/** What a page's content is. */
sealed class ConfigurableComponentContent

class BeControlConfigurableComponentContent(val beControl: BeControl) : ConfigurableComponentContent()

/** The page has no content of its own; its children are listed. */
object EmptyConfigurableComponentContent : ConfigurableComponentContent()

/** Asks the host for a page's content, which it sets. */
class ConfigurableComponent {
  val content = OptProperty<ConfigurableComponentContent>()
}

/** Asks the host for a page's header component and its controller. */
class TopComponentModel {
  val topComponent = OptProperty<BeControl>()
  val topComponentControllerModel = OptProperty<TopComponentControllerModel>()
}

/** What the host's page wants shown in the dialog's header. */
class TopComponentControllerModel {
  val topLeftComponent = Property<BeControl?>(null)
  val showProgress = Property(false)
  val showProject = Property(false)
}
