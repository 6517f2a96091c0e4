// Stand-in for the host's protocol models: a resource a client's browser asks the host for.
package com.jetbrains.rd.ide.model

data class RdCefResourceRequest(val request: RdCefRequest, val frame: RdCefFrame?)
