package com.intellij.platform.split.connection.property

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IPropertyView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow

/** The current value of [property] and each later change, as a flow. */
internal class ValueFlow<T>(private val property: IPropertyView<T>) : Flow<T> {
  override suspend fun collect(collector: FlowCollector<T>) = callbackFlow {
    val lifetime = LifetimeDefinition()
    property.advise(lifetime) { trySend(it) }
    awaitClose { lifetime.terminate() }
  }.collect(collector)
}
