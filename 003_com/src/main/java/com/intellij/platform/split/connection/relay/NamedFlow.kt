package com.intellij.platform.split.connection.relay

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow

/** A flow with a name for the logs. */
class NamedFlow<T>(val name: String, val flow: MutableSharedFlow<T>)

/** A channel with a name for the logs. */
class NamedChannel<T>(val name: String, val channel: Channel<T>)
