package com.jetbrains.rdserver.actions

/** Names one kind of action timestamp: [T] is the timestamp, [M] the model sent with a request. */
class ActionTimestampKey<T : ActionTimestamp<M>, M>(val name: String) {
  override fun toString() = name
}

/**
 * State a client's action request was made in (an editor, a selection, ...), sent as [model].
 * [getData] gives the data the action sees under the key's name.
 */
abstract class ActionTimestamp<M>(val key: ActionTimestampKey<*, M>, val model: M) {
  open fun getData(): Any? = null
}

/** The timestamps of one action request, by key name. */
class ActionTimestampSet(val timestamps: List<ActionTimestamp<*>>) {
  operator fun get(name: String): ActionTimestamp<*>? = timestamps.firstOrNull { it.key.name == name }
}

/** How a request made with older timestamps is brought up to date; null from a validator means it is current. */
class TimestampUpgradeResult(val upgradedSet: ActionTimestampSet?)
