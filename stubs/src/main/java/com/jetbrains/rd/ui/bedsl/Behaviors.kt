// Stand-in for the host's UI DSL: shortcuts and double clicks a client reports for a control.
package com.jetbrains.rd.ui.bedsl

import com.intellij.openapi.actionSystem.ShortcutSet
import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Signal

private fun BeControl.behavior(): BeBehaviorControl = this as? BeBehaviorControl ?: BeBehaviorControl(this)

/** Runs [action] when the client presses one of [shortcutSet] on the control ([consume]: the key goes no further). */
fun BeControl.withCustomShortcut(lifetime: Lifetime, shortcutSet: ShortcutSet, consume: Boolean, action: () -> Unit): BeBehaviorControl =
  behavior().apply { shortcuts += Triple(shortcutSet.keyStrokes, consume, Signal<Unit>().also { it.advise(lifetime) { action() } }) }

fun BeControl.withDoubleClick(lifetime: Lifetime, action: () -> Unit): BeBehaviorControl =
  behavior().apply { doubleClick.advise(lifetime) { action() } }
