// Stand-in for the host IDE platform: an action that does nothing (a placeholder for a shortcut).
package com.intellij.openapi.actionSystem

open class EmptyAction : AnAction()
