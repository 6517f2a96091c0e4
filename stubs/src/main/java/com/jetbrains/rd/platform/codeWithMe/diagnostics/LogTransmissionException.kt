// Stand-in for the host remote-dev platform: logs could not be sent between host and client.
package com.jetbrains.rd.platform.codeWithMe.diagnostics

class LogTransmissionException(message: String) : Exception(message)
