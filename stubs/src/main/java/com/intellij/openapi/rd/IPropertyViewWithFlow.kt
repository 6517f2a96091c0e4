// Stand-in for the host IDE platform: property views that also offer a flow, and mapping them for the UI.
package com.intellij.openapi.rd

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import kotlinx.coroutines.flow.Flow

interface IPropertyViewWithFlow<out T> : IPropertyView<T> {
  fun asFlow(): Flow<T>
}

/** A property that follows this one through [map] for as long as [lifetime] lives. */
fun <T, R> IPropertyView<T>.mapIntoUiProperty(lifetime: Lifetime, map: (T) -> R): IPropertyView<R> {
  val result = Property(map(value))
  change.advise(lifetime) { result.value = map(it) }
  return result
}
