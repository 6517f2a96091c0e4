package com.intellij.platform.split.connection.controlCenterTab.state

import kotlin.time.DurationUnit

/** A duration setting as stored in the widget's state. */
class ConnectionConfigDurationStateProperty(var value: Long = 0, var unit: DurationUnit = DurationUnit.MILLISECONDS)
