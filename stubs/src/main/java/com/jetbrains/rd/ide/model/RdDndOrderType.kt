// Stand-in for the host's protocol models: where a drop lands relative to its target node.
package com.jetbrains.rd.ide.model

enum class RdDndOrderType { Before, Inside, After }
