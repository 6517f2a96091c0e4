// Stand-in for the host's protocol models: an action as registered on a client.
package com.jetbrains.rd.ide.model

data class ActionRegistrationModel(val id: String, val text: String?, val isGroup: Boolean)
