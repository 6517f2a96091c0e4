package com.jetbrains.thinclient.connection

import java.net.URI

/** The link a client connects by. */
data class LinkUrl(val uri: URI)
