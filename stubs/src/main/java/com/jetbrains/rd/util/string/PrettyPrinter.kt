// Stand-in for the host's protocol framework: printing values for logs.
package com.jetbrains.rd.util.string

fun Any?.printToString(): String = when (this) {
  null -> "null"
  is ByteArray -> joinToString(prefix = "[", postfix = "]")
  is java.nio.ByteBuffer -> "ByteBuffer(position=${position()}, limit=${limit()}, capacity=${capacity()})"
  else -> toString()
}
