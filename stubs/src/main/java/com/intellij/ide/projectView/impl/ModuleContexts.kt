// Stand-in for the host IDE platform: the modules that project-view values stand for.
package com.intellij.ide.projectView.impl

import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project

/** The module [value] stands for (a module node's value), if any. */
fun Project.moduleContext(value: Any?): Module? = value as? Module

fun Project.moduleContexts(values: Array<out Any?>): List<Module> = values.mapNotNull { moduleContext(it) }
