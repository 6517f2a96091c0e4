// Stand-in for the host IDE platform: a tool-window factory whose content is a view model each client shows itself.
package com.intellij.ui.viewModel.extraction

import com.intellij.openapi.wm.ToolWindowFactory

interface ViewModelToolWindowFactory : ToolWindowFactory
