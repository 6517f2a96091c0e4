// Stand-in for the host's UI models: the side of the client's frame a tool window sits at.
package com.jetbrains.ide.model.uiautomation

enum class BeToolWindowPosition { Left, Right, Bottom, Top }
