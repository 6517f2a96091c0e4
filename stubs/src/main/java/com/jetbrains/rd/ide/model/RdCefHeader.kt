// Stand-in for the host's protocol models: one header of a browser request or response.
package com.jetbrains.rd.ide.model

data class RdCefHeader(val name: String, val value: String)
