package com.intellij.platform.split.connection.controlCenterTab.property

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlin.time.Duration
import kotlin.time.DurationUnit

object ConnectionPropertyFactory {
  /** A duration setting named [name], zero by default, in [unit]. */
  fun createDurationProperty(lifetime: Lifetime, name: String, unit: DurationUnit = DurationUnit.MILLISECONDS,
                             onChange: (DurationValue) -> Unit): ConnectionConfigDurationProperty =
    ConnectionConfigDurationProperty(name, DurationValue("0", unit)).also { it.subscribeOnChange(lifetime, onChange) }

  /** A duration setting whose default is the [setting]'s current value, in milliseconds. */
  fun createDurationProperty(lifetime: Lifetime, setting: Duration, onChange: (DurationValue) -> Unit): ConnectionConfigDurationProperty =
    ConnectionConfigDurationProperty(setting.toString(), DurationValue(setting.inWholeMilliseconds.toString(), DurationUnit.MILLISECONDS))
      .also { it.subscribeOnChange(lifetime, onChange) }
}
