// Stand-in for the host's protocol models: how an action shows on a client.
package com.jetbrains.rd.ide.model

data class PresentationModel(val text: String?, val description: String?, val enabled: Boolean, val visible: Boolean)
