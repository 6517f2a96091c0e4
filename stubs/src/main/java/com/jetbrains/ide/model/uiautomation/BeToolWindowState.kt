// Stand-in for the host's UI models: the state of a tool window on a client.
package com.jetbrains.ide.model.uiautomation

enum class BeToolWindowState { Hidden, Visible, Active }
