// Stand-in for the host IDE platform: lifetimes of the application and of disposables.
package com.intellij.openapi.rd.util

import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationImpl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.intellij.openapi.application.EDT
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The application's lifetime: it ends when the application exits. */
val Application.lifetime: Lifetime
  get() = (this as ApplicationImpl).lifetimeDefinition

/** Launches [action] on a background thread, cancelled when the lifetime ends. */
fun Lifetime.launchNonUrgentBackground(action: suspend CoroutineScope.() -> Unit): Job =
  coroutineScope.launch(Dispatchers.Default, block = action)

/** Launches [action] on the event-dispatch thread as a child of this scope. */
fun CoroutineScope.launchChildOnUi(action: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.EDT, block = action)

/** Launches [action] on a background thread as a child of this scope. */
fun CoroutineScope.launchChildBackground(action: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.Default, block = action)

/** Runs [action] on the event dispatch thread in this lifetime's scope. */
fun Lifetime.launchOnUi(action: suspend CoroutineScope.() -> Unit): Job = coroutineScope.launch(Dispatchers.EDT, block = action)
