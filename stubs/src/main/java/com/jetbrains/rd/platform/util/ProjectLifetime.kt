// Stand-in for the host remote-dev platform: a project's lifetime, ended when the project is disposed.
package com.jetbrains.rd.platform.util

import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.util.Key
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

private val PROJECT_LIFETIME = Key.create<LifetimeDefinition>("rd.projectLifetime")

fun Project.getLifetime(): Lifetime = synchronized(this) {
  getUserData(PROJECT_LIFETIME) ?: defineNestedLifetime().also { putUserData(PROJECT_LIFETIME, it) }
}
