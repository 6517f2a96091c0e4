package com.jetbrains.thinclient.sshAgentProxy

/** How long the access given stays. */
enum class ProvideAccessType { Once, ForSession, Always }
