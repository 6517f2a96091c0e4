// Stand-in for the host's protocol models: console text a client asks the host to filter.
package com.jetbrains.rd.ide.model

data class FilterContext(val text: String, val filterKind: FilterKind)
