// Stand-in for the host IDE platform: the thread an action's update runs on.
package com.intellij.openapi.actionSystem

enum class ActionUpdateThread { BGT, EDT }
