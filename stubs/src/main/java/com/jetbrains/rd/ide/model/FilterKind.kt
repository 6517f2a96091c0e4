// Stand-in for the host's protocol models: which console filters a client asks for.
package com.jetbrains.rd.ide.model

enum class FilterKind { StackTrace, Console, All }
