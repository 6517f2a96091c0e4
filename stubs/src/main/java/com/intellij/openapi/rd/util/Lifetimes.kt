// Stand-in for the host IDE platform: lifetimes of the application and of disposables.
package com.intellij.openapi.rd.util

import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationImpl
import com.jetbrains.rd.util.lifetime.Lifetime

/** The application's lifetime: it ends when the application exits. */
val Application.lifetime: Lifetime
  get() = (this as ApplicationImpl).lifetimeDefinition
