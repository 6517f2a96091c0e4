// Stand-in for the host's protocol models: the breadcrumbs asked for at an editor offset.
package com.jetbrains.rd.ide.model

data class CrumbSession(val offset: Int, val requestId: Int)
