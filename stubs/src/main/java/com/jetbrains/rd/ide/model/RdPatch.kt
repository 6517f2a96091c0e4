// Stand-in for the host's protocol models: changes sent to a client in one go.
package com.jetbrains.rd.ide.model

data class RdPatch(val changes: List<Any>)
