// Stand-in for the host's UI models: how a dialog or popup was closed.
package com.jetbrains.ide.model.uiautomation

enum class DialogResult { OK, CANCEL, CLOSE }
