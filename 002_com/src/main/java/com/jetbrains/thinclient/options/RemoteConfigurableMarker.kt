package com.jetbrains.thinclient.options

/** Marks a settings page shown from the host. */
interface RemoteConfigurableMarker
