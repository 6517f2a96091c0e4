// Stand-in for the host's protocol models: a client asks about one action in a place.
package com.jetbrains.rd.ide.model

data class AsyncActionUpdateRequest(val actionId: String, val place: String)
