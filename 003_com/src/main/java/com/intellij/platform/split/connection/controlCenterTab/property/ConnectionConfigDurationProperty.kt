package com.intellij.platform.split.connection.controlCenterTab.property

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.DurationUnit

/** A duration setting edited as a number text ([value]) and a [unit]. */
class ConnectionConfigDurationProperty(override val name: String, private val default: DurationValue) :
  ConnectionConfigProperty<DurationValue> {
  val value: IProperty<String> = Property(default.value)
  val unit: IProperty<DurationUnit> = Property(default.unit)

  override val current: DurationValue get() = DurationValue(value.value, unit.value)
  override val isDefault: Boolean get() = current == default

  override fun reset() {
    value.set(default.value)
    unit.set(default.unit)
  }

  /** Calls [handler] with the new duration when the text or the unit changes. */
  fun subscribeOnChange(lifetime: Lifetime, handler: (DurationValue) -> Unit) {
    value.change.advise(lifetime) { handler(current) }
    unit.change.advise(lifetime) { handler(current) }
  }
}
