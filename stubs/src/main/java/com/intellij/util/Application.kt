// Stand-in for the host IDE platform: the top-level shortcut to the application.
package com.intellij.util

import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager

val application: Application
  get() = ApplicationManager.getApplication()

@JvmName("currentApplication")
fun getApplication(): Application = ApplicationManager.getApplication()
