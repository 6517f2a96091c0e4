// Stand-in for the host remote-dev platform: turns client input events into AWT events on a host window.
package com.jetbrains.rd.platform.codeWithMe.lux.util

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.ide.model.LxInputMethodEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxMouseEventBase
import com.jetbrains.rd.ide.model.LxWindowEvent
import com.jetbrains.rd.ide.model.LxWindowRef
import java.awt.AWTEvent
import java.awt.Window
import java.awt.event.InputMethodEvent
import java.awt.event.KeyEvent
import java.awt.event.MouseEvent
import java.awt.event.WindowEvent
import java.text.AttributedString

fun fromLx(event: LxKeyEvent, clientId: ClientId, target: Window): AWTEvent =
  KeyEvent(target, event.id, event.`when`, event.modifiers, event.keyCode, event.keyChar)

/** [refEvent]: the event this one continues (a drag), whose source it keeps; [ignoreOffsetCorrections]: use the point as given. */
fun fromLx(event: LxMouseEventBase, clientId: ClientId, target: Window, ignoreOffsetCorrections: Boolean, refEvent: MouseEvent?): AWTEvent {
  val insets = if (ignoreOffsetCorrections) null else target.insets
  return MouseEvent(refEvent?.component ?: target, event.id, event.`when`, event.modifiers, event.x + (insets?.left ?: 0),
                    event.y + (insets?.top ?: 0), event.clickCount, false, event.button)
}

fun fromLx(event: LxInputMethodEvent, clientId: ClientId, target: Window): AWTEvent =
  InputMethodEvent(target, InputMethodEvent.INPUT_METHOD_TEXT_CHANGED, AttributedString(event.text.ifEmpty { " " }).iterator,
                   event.text.length, null, null)

/** [windowResolver] finds the host window of the event's opposite window. */
fun fromLx(event: LxWindowEvent, clientId: ClientId, target: Window, windowResolver: (LxWindowRef?) -> Window?): AWTEvent =
  WindowEvent(target, event.id, windowResolver(event.opposite))
