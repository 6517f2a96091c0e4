// Stand-in for the host's protocol models: what a drop does.
package com.jetbrains.rd.ide.model

enum class RdDndActionType { Move, Copy }
