package com.intellij.platform.split.connection.network.turn.data

enum class ChannelState { BINDING, ACTIVE, EXPIRED }
