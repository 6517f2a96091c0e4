package com.jetbrains.thinclient.sshAgentProxy

/** What answers the host's SSH requests: the local agent, or a key file. */
enum class ForwardingType { LocalAgent, SpecifiedKey }
