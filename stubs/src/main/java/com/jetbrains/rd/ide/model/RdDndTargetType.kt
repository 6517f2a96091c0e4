// Stand-in for the host's protocol models: which drops a node takes: into it, or also before and after it.
package com.jetbrains.rd.ide.model

enum class RdDndTargetType { Default, Inside, Reorder }
