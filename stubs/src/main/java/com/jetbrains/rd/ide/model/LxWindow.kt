// Stand-in for the host's protocol models: a LUX panel that is a window of its own.
package com.jetbrains.rd.ide.model

class LxWindow(rdid: Long, location: String, layoutSource: LuxLayoutSource = LuxLayoutSource.Backend) : LxPanel(rdid, location, layoutSource)
