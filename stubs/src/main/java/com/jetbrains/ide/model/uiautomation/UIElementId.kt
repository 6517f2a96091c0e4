// Stand-in for the host's UI models: the id of a UI element, as text.
package com.jetbrains.ide.model.uiautomation

data class UIElementId(override val id: String) : ComponentId
