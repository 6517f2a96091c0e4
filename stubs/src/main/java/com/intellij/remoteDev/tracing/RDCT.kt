// Stand-in for the host IDE platform: the remote development tracing scope.
package com.intellij.remoteDev.tracing

import com.intellij.platform.diagnostic.telemetry.Scope

object RDCT : Scope("rdct")
