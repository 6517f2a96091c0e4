// Stand-in for the host's protocol models: the state timestamps an action request was made with, by name.
package com.jetbrains.rd.ide.model

data class ActionTimestampSetModel(val timestamps: Map<String, Any?>)
