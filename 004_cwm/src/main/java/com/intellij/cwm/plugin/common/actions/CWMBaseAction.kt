package com.intellij.cwm.plugin.common.actions

/** Marks the actions of the pair-programming plug-in. */
interface CWMBaseAction
