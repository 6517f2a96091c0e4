// Stand-in for the host's UI models: whether a control is shown on the client.
package com.jetbrains.ide.model.uiautomation

enum class ControlVisibility { Visible, Hidden, Collapsed }
