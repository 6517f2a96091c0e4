// Stand-in for the host IDE platform: an action that stays available while indexes are built.
package com.intellij.openapi.project

import com.intellij.openapi.actionSystem.AnAction

abstract class DumbAwareAction @JvmOverloads constructor(text: String? = null) : AnAction(text), DumbAware
