package com.jetbrains.thinclient.connection

import com.jetbrains.thinclient.link.ConnectionFlowArguments
import com.jetbrains.thinclient.session.ConnectionError
import com.jetbrains.thinclient.session.ConnectionResult
import com.jetbrains.thinclient.session.ThinClientConnector

/** Turns a link into the next step: a connection to make, or an error for a link that names no host. */
object ConnectionEstablisher {
  suspend fun establish(arguments: ConnectionFlowArguments): ConnectionResult =
    if (arguments.link.host.isNullOrEmpty()) ConnectionError(arguments.link.toString())
    else ThinClientConnector(arguments.userName, arguments.link)
}
