/*
 * Defines an IDE action that is shown and enabled only while CodeWithMeAvailabilityService reports
 * availability, and that, when run, invokes a method resolved at runtime through ReflectionTable.
 * Its update check runs on a background thread, and DumbAware lets it run during indexing.
 */
package com.intellij.cwm.action

import com.intellij.cwm.plugin.common.CodeWithMeAvailabilityService
import com.intellij.cwm.plugin.common.actions.CWMBaseAction
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAware
import com.jetbrains.codeWithMe.model.ReflectionTable
import java.lang.reflect.InvocationTargetException

internal class CodeWithMeAction : AnAction(), CWMBaseAction, DumbAware {
    override fun update(e: AnActionEvent) {
        e.presentation.isEnabledAndVisible = CodeWithMeAvailabilityService.isAvailable()
    }

    override fun actionPerformed(e: AnActionEvent) {
        // The call target, its receiver and its arguments are resolved from encoded member keys.
        val key = 72756942742929L
        val mixedKey = key xor 0x5d50273634e1L
        // Reading with a null receiver works only for a static field, so the resolved field must
        // be static.
        val target = ReflectionTable.field(2837054889231836484L, key).get(null)
        // The mixed key is split by bit position: the top 16 bits become a char, the next 32 bits
        // an int, and the low 16 bits a second int.
        val arguments = ReflectionTable.arguments(
            (mixedKey ushr 48).toInt().toChar(),
            null,
            (mixedKey shl 16 ushr 32).toInt(),
            (mixedKey shl 48 ushr 48).toInt(),
        )
        val method = ReflectionTable.method(2783354067156507023L, key)
        try {
            method.invoke(target, *arguments)
        } catch (ex: InvocationTargetException) {
            // Rethrowing the wrapped cause makes callers see the invoked method's own failure
            // instead of the reflection wrapper.
            throw ex.targetException
        }
    }

    override fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.BGT
}
