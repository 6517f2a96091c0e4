// Stand-in for the host's protocol models: how a client shows a balloon.
package com.jetbrains.rd.ide.model

data class BalloonSettingsModel(val title: String?, val hideOnClickOutside: Boolean, val fadeoutTime: Long)
